/*
 * Holds the views of one commute timeline row for CommuteAdapter. fromView finds each child by id
 * in commute_list_item and passes them to the constructor, which casts the text views and gives
 * all five the regular typeface. clear resets the text, the timeline lines and the travel
 * drawable. It also unregisters any DistanceUnitListener stored in the travel view's tag, so a
 * recycled row starts blank.
 */
package com.example.rworld.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.norvivel.rmcl3.R;

public class CommuteCardBackViewHolder extends ViewHolder  {

    public final View mPrimaryAction;

    public final TextView mCommuteTime;
    public final TextView mCommuteInfo;
    public final TextView mCommuteVenueName;
    public final TextView mCommuteInfoExtra;
    public final TextView mCommuteInfoSpeedExtra;
    public final View mTopLine;
    public final View mBottomLine;

    /**
     * Parameter order is primary, top line, bottom line, then the five text views; fromView passes
     * them in exactly this order.
     */
    public CommuteCardBackViewHolder(View primaryActionView,View topLine,View bottomLine,View commuteTime,View commuteInfo,
    		View commuteVenueName,View commuteInfoExtra,View commuteInfoSpeedExtra) {
        super();
        mPrimaryAction = primaryActionView;
        mTopLine = topLine;
        mBottomLine = bottomLine;
        mCommuteTime = (TextView) commuteTime;
        mCommuteInfo = (TextView) commuteInfo;
        mCommuteVenueName = (TextView) commuteVenueName;
        mCommuteInfoExtra = (TextView) commuteInfoExtra;
        mCommuteInfoSpeedExtra = (TextView) commuteInfoSpeedExtra;
        
        // Runs after every field is assigned, since it styles all five text views.
        setTypeface();
    }

    public static CommuteCardBackViewHolder fromView(View view) {
        View primaryActionView = view.findViewById(R.id.primary_action);
        View topLine = view.findViewById(R.id.instincts_commute_line);
        View bottomLine = view.findViewById(R.id.instincts_commute_line_down);
        View commuteTime = view.findViewById(R.id.instincts_commute_time);
        View commuteInfo = view.findViewById(R.id.instincts_commute_info);
        View commuteVenueName = view.findViewById(R.id.venue_name);
        View commuteInfoExtra = view.findViewById(R.id.via);
        // This id must name a TextView, because the constructor casts it.
        View commuteInfoSpeedExtra = view.findViewById(R.id.instincts_commute_travel_layout);
        return new CommuteCardBackViewHolder(primaryActionView,topLine,bottomLine,commuteTime,commuteInfo,commuteVenueName,commuteInfoExtra,commuteInfoSpeedExtra);
    }

    public static int getLayoutId() {
        return R.layout.commute_list_item;
    }
    
    /**
     * Unlike CallCardViewHolder, no context is handed to LoadFonts first.
     */
    private void setTypeface(){
    	mCommuteTime.setTypeface(LoadFonts.getInstance().getRegular());
    	mCommuteInfo.setTypeface(LoadFonts.getInstance().getRegular());
    	mCommuteVenueName.setTypeface(LoadFonts.getInstance().getRegular());
    	mCommuteInfoExtra.setTypeface(LoadFonts.getInstance().getRegular());
    	mCommuteInfoSpeedExtra.setTypeface(LoadFonts.getInstance().getRegular());
    }

    @Override
    public void clear() {
        // Keep the layout but clear the values so there is no stale data when the view gets reused.
        mCommuteTime.setText("");
        mCommuteInfo.setText("");
        mCommuteVenueName.setText("");
        mCommuteInfoExtra.setText("");
        mCommuteInfoSpeedExtra.setText("");
        // Restoring both lines undoes the first- and last-row hiding, so a recycled row placed
        // mid-list shows its full timeline.
        mTopLine.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);
        // Zero resource ids remove any left drawable left from the previous binding.
        mCommuteInfoSpeedExtra.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        try {
            // The listener is kept as a tag keyed by this view's own id. A tag of another type
            // throws here; the exception is caught and printed, and since this is the last step,
            // the rest of clear has already run.
            DistanceUnitListener distanceUnitListener = (DistanceUnitListener) mCommuteInfoSpeedExtra.getTag(R.id.instincts_commute_travel_layout);
            if (distanceUnitListener != null) {
                InterfaceNotifier.getInstance().unRegisterDistanceUnitListeners(distanceUnitListener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
