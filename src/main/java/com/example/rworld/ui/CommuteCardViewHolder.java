/*
 * Wraps one commute card: fromView finds five child views of the commutes_card_content layout by
 * id and passes them to the constructor, which stores them, casts three to TextView or Button, and
 * styles those with bold, regular and light faces from the shared LoadFonts instance.
 */
package com.example.rworld.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norvivel.rmcl3.R;

import java.text.SimpleDateFormat;

public class CommuteCardViewHolder extends ViewHolder {

    /**
     * Built with the default locale: 24-hour time, 12-hour time, and the AM/PM marker alone.
     */
    SimpleDateFormat m24hrFormat ;
    SimpleDateFormat m12hrFormat ;
    SimpleDateFormat mAmPmFormat ;
    View.OnClickListener mCommuteItemClickListener ;


    public final View mPrimaryAction;
    public final ViewGroup mTravelLayout;
    public final TextView mCardHeader;
    public final TextView mTravelInfo;
    public final Button mShowMore;


    /**
     * Arguments are stored by position, not by name: the third becomes mCardHeader, the fourth
     * mTravelInfo and the fifth mShowMore, and a view of another type throws ClassCastException.
     */
    public CommuteCardViewHolder(View primaryAction, ViewGroup leftInfo,
                                 View rightInfo, View primaryInfo, View cardHeader) {


        super();
        m24hrFormat= new SimpleDateFormat("HH:mm");
        m12hrFormat= new SimpleDateFormat("h:mm");
        mAmPmFormat=new SimpleDateFormat("a");
        mPrimaryAction=primaryAction;
        mTravelLayout=leftInfo;
        mCardHeader = (TextView) rightInfo;
        mTravelInfo = (TextView) primaryInfo;
        mShowMore = (Button) cardHeader;

        // Needs all three views assigned first; the faces are null unless LoadFonts was given a
        // context before its first use.
        setTypeface();
    }

    private void setTypeface() {
        mCardHeader.setTypeface(LoadFonts.getInstance().getBold());
        mTravelInfo.setTypeface(LoadFonts.getInstance().getRegular());
        mShowMore.setTypeface(LoadFonts.getInstance().getLight());
    }

    public void setTextForlayout(Context context,Commutes commutes){

    }
    /**
     * Makes noofCards unattached TextViews in primaryInfo's context; 0 yields an empty array and a
     * negative count throws NegativeArraySizeException.
     */
    public static View[] GenerateTravelCard(View primaryInfo,int noofCards){
        int count = 0;

        View[] travelLayout = new View[noofCards];
        while (count < noofCards) {
            travelLayout[count] = new TextView(primaryInfo.getContext());

            count++;
        }

        return travelLayout;
    }


    /**
     * A missing id yields a null view, which then fails in setTypeface.
     */
    public static CommuteCardViewHolder fromView(View currentView) {
        final View primaryAction = currentView.findViewById(R.id.primary_action);
        final ViewGroup travelInfo = (ViewGroup) currentView
                .findViewById(R.id.primary_info_left);
        final View cardHeader = currentView.findViewById(R.id.primary_info_right);
        final View primaryInfo = currentView.findViewById(R.id.primary_info);
        final View showMore = currentView.findViewById(R.id.primary_select);

        return new CommuteCardViewHolder(primaryAction, travelInfo, cardHeader, primaryInfo, showMore);
    }


    public static int getLayoutId() {
        return R.layout.commutes_card_content;
    }

    @Override
    public void clear() {

    }
}
