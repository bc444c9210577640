/*
 * Each of the three image setters raises mBlockLayout, calls the base setter, then lowers it;
 * requestLayout checks the flag, so only requests made during those calls are dropped and other
 * layout requests pass.
 */
package com.example.rworld.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView subclass that suppresses {@link #requestLayout()} calls while
 * its image is being set.
 */
public class ListImageView extends ImageView {

    public ListImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListImageView(Context context) {
        super(context);
    }

    private boolean mBlockLayout;

    @Override
    public void requestLayout() {
        // Invalidation is not blocked, so the view still redraws, but a new image of a different
        // size is drawn without a fresh measure.
        if (!mBlockLayout) {
            super.requestLayout();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        mBlockLayout = true;
        super.setImageDrawable(drawable);
        mBlockLayout = false;
    }

    @Override
    public void setImageResource(int resId) {
        mBlockLayout = true;
        super.setImageResource(resId);
        mBlockLayout = false;
    }

    @Override
    public void setImageURI(Uri uri) {
        mBlockLayout = true;
        super.setImageURI(uri);
        mBlockLayout = false;
    }
}
