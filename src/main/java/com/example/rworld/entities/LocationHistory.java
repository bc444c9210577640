/*
 * Holds the values of one location-history entry: coordinates, geohash, address, venue, in, out
 * and stay times as text, and distance, travel time and travel mode toward the next place. It is a
 * plain mutable holder. Every field is public and every setter stores its argument unchanged, with
 * no validation and no derived values. Callers may use the fields or the accessors
 * interchangeably.
 */
package com.example.rworld.entities;

public class LocationHistory {
    public int mEventCount;
    public int mActivityType;
    public String mGeoHash;
    public String mAddress;
    public String mTravelVia;
    public String mInTime;
    public String mOutTime;
    public String mVenueName;
    public double mDistanceToNextLoc;
    public double mLatitude;
    public double mLongitude;
    public String mStayTime;
    public long mTravelTimeToNextLoc;
    /**
     * mspenttime and mStayTime are separate strings; nothing here keeps them in step.
     */
    public String mspenttime;


    public String getMspenttime() {
        return mspenttime;
    }

    public void setMspenttime(String mspenttime) {
        this.mspenttime = mspenttime;
    }

    /**
     * mstaymins is declared below its accessors but is an ordinary public field like the rest. It
     * is a long, kept apart from the text in mStayTime, so setting one leaves the other as it was.
     */
    public long getmstaymins() {
        return mstaymins;
    }

    public void setmstaymins(long mstaymins) {
        this.mstaymins = mstaymins;
    }

    public long mstaymins;

    public int getmActivityType() {
        return mActivityType;
    }

    public String getmAddress() {
        return mAddress;
    }

    public double getmDistanceToNextLoc() {
        return mDistanceToNextLoc;
    }

    public int getmEventCount() {
        return mEventCount;
    }

    public String getmGeoHash() {
        return mGeoHash;
    }

    public String getmInTime() {
        return mInTime;
    }

    public String getmOutTime() {
        return mOutTime;
    }

    public double getmLatitude() {
        return mLatitude;
    }

    public double getmLongitude() {
        return mLongitude;
    }

    public String getmStayTime() {
        return mStayTime;
    }

    public long getmTravelTimeToNextLoc() {
        return mTravelTimeToNextLoc;
    }

    public String getmTravelVia() {
        return mTravelVia;
    }

    public String getmVenueName() {
        return mVenueName;
    }

    public void setmActivityType(int mActivityType) {
        this.mActivityType = mActivityType;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setmDistanceToNextLoc(double mDistanceToNextLoc) {
        this.mDistanceToNextLoc = mDistanceToNextLoc;
    }

    public void setmEventCount(int mEventCount) {
        this.mEventCount = mEventCount;
    }

    public void setmGeoHash(String mGeoHash) {
        this.mGeoHash = mGeoHash;
    }

    public void setmInTime(String mInTime) {
        this.mInTime = mInTime;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setmLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public void setmOutTime(String mOutTime) {
        this.mOutTime = mOutTime;
    }

    public void setmStayTime(String mStayTime) {
        this.mStayTime = mStayTime;
    }

    public void setmTravelTimeToNextLoc(long mTravelTimeToNextLoc) {
        this.mTravelTimeToNextLoc = mTravelTimeToNextLoc;
    }

    public void setmTravelVia(String mTravelVia) {
        this.mTravelVia = mTravelVia;
    }

    public void setmVenueName(String mVenueName) {
        this.mVenueName = mVenueName;
    }
}
