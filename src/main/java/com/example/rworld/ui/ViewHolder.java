package com.example.rworld.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds references to the views of a list item.
 */
public class ViewHolder {

    TextView mNameTxt, mAddressTxt, mDistanceTxt, mHereNowTxt;
    ImageView mRibbonImg;

    /**
     * Has no body, so the held view references stay set.
     */
    public void clear() {

    }
}
