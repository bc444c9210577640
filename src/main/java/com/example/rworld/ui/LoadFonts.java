/*
 * Loads fourteen typefaces from app assets into one shared instance and exposes them through
 * getters and setters. The static mContext must be set, by setContext or getInstance(Context),
 * before the first getInstance call, because the constructor loads fonts only when a context
 * exists and the instance is built once. Created without one, every face stays null until set by
 * hand. Views such as the commute card read faces through getInstance().
 */
package com.example.rworld.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

public class LoadFonts implements TypeFaceInterface {

    /**
     * Holds the application context, not the caller's, so the static field does not keep an
     * Activity alive.
     */
    private static Context mContext = null;
    public Typeface mBlack;
    public Typeface mBold;
    public Typeface mMedium;
    public Typeface mRegular;
    public Typeface mLight;
    public Typeface mthin;
    public Typeface mBlackItalic;
    public Typeface mBoldItalic;
    public Typeface mMediumItalic;
    public Typeface mItalic;
    public Typeface mLightItalic;
    public Typeface mthinItalic;
    public Typeface mBuxtonSketch;
    public Typeface mCondensedRegular;

    private LoadFonts() {

        if (mContext != null) {
            // Each file is read from the root of the assets folder, and a missing file makes
            // createFromAsset throw, stopping construction.
            mBlack = Typeface.createFromAsset(mContext.getAssets(), "Roboto_Black.ttf");
            mBold = Typeface.createFromAsset(mContext.getAssets(), "Roboto_Bold.ttf");
            mMedium = Typeface.createFromAsset(mContext.getAssets(), "Roboto_Medium.ttf");
            mRegular = Typeface.createFromAsset(mContext.getAssets(), "Roboto_Regular.ttf");
            mLight = Typeface.createFromAsset(mContext.getAssets(), "Roboto_Light.ttf");
            mthin =  Typeface.createFromAsset(mContext.getAssets(), "Roboto_Thin.ttf");
            mBlackItalic = Typeface.createFromAsset(mContext.getAssets(), "Roboto_BlackItalic.ttf");
            mBoldItalic = Typeface.createFromAsset(mContext.getAssets(), "Roboto_BoldItalic.ttf");
            mMediumItalic = Typeface.createFromAsset(mContext.getAssets(), "Roboto_MediumItalic.ttf");
            mItalic = Typeface.createFromAsset(mContext.getAssets(), "Roboto_Italic.ttf");
            mLightItalic = Typeface.createFromAsset(mContext.getAssets(), "Roboto_LightItalic.ttf");
            mthinItalic = Typeface.createFromAsset(mContext.getAssets(), "Roboto_ThinItalic.ttf");
            mBuxtonSketch = Typeface.createFromAsset(mContext.getAssets(), "BuxtonSketch.ttf");
            mCondensedRegular = Typeface.createFromAsset(mContext.getAssets(), "Roboto_Condensed_Regular.ttf");
        }


    }

    private static LoadFonts sInstance = null;

    /**
     * Returns the cached instance if there is one; otherwise builds it with whatever context is
     * stored, possibly none.
     */
    public static LoadFonts getInstance() {
        if (sInstance == null) {
            sInstance = new LoadFonts();
        }

        return sInstance;
    }

    public static LoadFonts getInstance(Context context) {
        // The context is stored on every call, but fonts load only when this call creates the
        // instance.
        mContext = context.getApplicationContext();
        if (sInstance == null) {
            sInstance = new LoadFonts();
        }

        return sInstance;
    }

    /**
     * Affects only a later first construction; an existing instance is not reloaded.
     */
    public static void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public void loadFontsInBackground(Handler handler) {

    }

    /**
     * Any getter returns null when the instance was built without a context.
     */
    @Override
    public Typeface getBlack() {

        return mBlack;
    }

    /**
     * Setters let a face be supplied after construction, for example when no context was set.
     */
    public void setBlack(Typeface mBlack) {
        this.mBlack = mBlack;
    }

    public Typeface getBlackItalic() {
        return mBlackItalic;
    }

    public void setBlackItalic(Typeface mBlackItalic) {
        this.mBlackItalic = mBlackItalic;
    }

    @Override
    public Typeface getBold() {

        return mBold;
    }

    public void setBold(Typeface mBold) {
        this.mBold = mBold;
    }

    public Typeface getBoldItalic() {
        return mBoldItalic;
    }

    public void setBoldItalic(Typeface mBoldItalic) {
        this.mBoldItalic = mBoldItalic;
    }

    public Typeface getBuxtonSketch() {
        return mBuxtonSketch;
    }

    public void setBuxtonSketch(Typeface mBuxtonSketch) {
        this.mBuxtonSketch = mBuxtonSketch;
    }

    public Typeface getCondensedRegular() {
        return mCondensedRegular;
    }

    public void setCondensedRegular(Typeface mCondensedRegular) {
        this.mCondensedRegular = mCondensedRegular;
    }

    @Override
    public Typeface getItalic() {
        return mItalic;
    }

    public void setItalic(Typeface mItalic) {
        this.mItalic = mItalic;
    }

    @Override
    public Typeface getLight() {

        return mLight;
    }

    public void setLight(Typeface mLight) {
        this.mLight = mLight;
    }

    public Typeface getLightItalic() {
        return mLightItalic;
    }

    public void setLightItalic(Typeface mLightItalic) {
        this.mLightItalic = mLightItalic;
    }

    @Override
    public Typeface getMedium() {

        return mMedium;
    }

    public void setMedium(Typeface mMedium) {
        this.mMedium = mMedium;
    }

    public Typeface getMediumItalic() {
        return mMediumItalic;
    }

    public void setMediumItalic(Typeface mMediumItalic) {
        this.mMediumItalic = mMediumItalic;
    }




    /**
     * CommuteCardViewHolder passes this value straight to TextView.setTypeface.
     */
    @Override
    public Typeface getRegular() {

        return mRegular;
    }

    public void setRegular(Typeface mRegular) {
        this.mRegular = mRegular;
    }

    public Typeface getThin() {
        return mthin;
    }

    public void setThin(Typeface mthin) {
        this.mthin = mthin;
    }

    public Typeface getThinItalic() {
        return mthinItalic;
    }

    /**
     * A setter replaces a face for every later caller, since the instance is shared; views already
     * styled keep their old face.
     */
    public void setThinItalic(Typeface mthinItalic) {
        this.mthinItalic = mthinItalic;
    }


}
