/*
 * Holds the views of one call card row so a list can bind to them without looking them up again.
 * fromView finds each child by id in the call_card layout and passes them to the constructor. The
 * constructor casts each view to its widget type and sets typefaces once. clear empties the text
 * before a recycled row is bound again.
 */
package com.example.rworld.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvivel.rmcl3.R;

public class CallCardViewHolder extends ViewHolder  {

    public final View mPrimaryAction;
    public final ImageView mPersonImage;
    public final TextView mName;
    public final TextView mPhoneNumber;
    public final TextView mExtraText;
    public final Button mCallAction;
    public final Button mMessageAction;
    
    private Context mContext;


    /**
     * Parameter order must match fromView. A view of the wrong widget type throws
     * ClassCastException, and a null primaryAction fails at getContext.
     */
    public CallCardViewHolder(View primaryAction, View personImage, View name, View phoneNumber,
    		View extraText,View callAction,View messageAction) {
        super();
        mContext = primaryAction.getContext();
        mPrimaryAction = primaryAction;
        mPersonImage= (ImageView) personImage;
        mName= (TextView) name;
        mPhoneNumber= (TextView) phoneNumber;
        mExtraText= (TextView) extraText;
        mCallAction= (Button) callAction;
        mMessageAction= (Button) messageAction;
        
        // LoadFonts is handed this row's context before any getInstance call below.
        LoadFonts.setContext(mContext);
        // Weights by role: regular for the extra text, medium for the name, light for the number
        // and both buttons.
        mExtraText.setTypeface(LoadFonts.getInstance().getRegular());
        mName.setTypeface(LoadFonts.getInstance().getMedium());
        mPhoneNumber.setTypeface(LoadFonts.getInstance().getLight());
        mCallAction.setTypeface(LoadFonts.getInstance().getLight());
        mMessageAction.setTypeface(LoadFonts.getInstance().getLight());
    }

    /**
     * findViewById returns null for an id missing from the layout, which then fails in the
     * constructor.
     */
    public static CallCardViewHolder fromView(View view) {
        View primaryActionView = view.findViewById(R.id.primary_action);
        View personImage = view.findViewById(R.id.person_image);
        View name = view.findViewById(R.id.name);
        View phoneNumber = view.findViewById(R.id.phone_number);
        View extraText = view.findViewById(R.id.extra_text);
        View callAction = view.findViewById(R.id.call_action);
        View messageAction = view.findViewById(R.id.message_action);
        return new CallCardViewHolder(primaryActionView,personImage,name,phoneNumber,extraText,callAction,messageAction);
    }

    /**
     * The layout that fromView expects; inflate this one before calling fromView.
     */
    public static int getLayoutId() {
        return R.layout.call_card;
    }

    /**
     * Only the three text fields are reset; the image and both buttons keep what was last bound.
     */
    @Override
    public void clear() {
        // Keep the layout but clear the values so there is no stale data when the view gets reused.
        mName.setText("");
        mPhoneNumber.setText("");
        mExtraText.setText("");
    }
}
