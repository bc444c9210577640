/*
 * Receives location fixes delivered as intent extras and stores each one that is in range as a row
 * in the provider's location table. As an IntentService it runs onHandleIntent on a worker thread,
 * one intent at a time, so the query and insert never block the main thread. Each fix is
 * range-checked and the newest stored fix is read and measured against it. The new latitude and
 * longitude are then inserted with the current wall-clock time as key.
 */
package com.example.rworld.location;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import com.example.rworld.provider.BaseProvider;

public class PlacesUpdateService extends IntentService {
    protected static String TAG = "PlacesUpdateService";

    /**
     * The name passed to super names the worker thread.
     */
    public PlacesUpdateService() {
        super(TAG);

    }
    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle b = intent.getExtras();
        Location location = null;

        // The fix is taken only from this extra key; an intent without it leaves location null and
        // nothing is stored.
        if (intent.hasExtra("com.google.android.location.LOCATION")) {
            location = (Location) b.get("com.google.android.location.LOCATION");
        }
        try {
            if (location != null) {
                if(isCorrectLocation(location)){
                    // Runs before the insert, so the newest row it reads is the previous fix, not
                    // this one.
                    checkAndSync(location);
                    ContentValues v = new ContentValues();
                    // The key is the time of storing, not location.getTime(). Because timestamp is
                    // a replace-on-conflict primary key, two fixes stored in the same millisecond
                    // keep only the later row.
                    v.put("timestamp",System.currentTimeMillis());
                    v.put("latitude",location.getLatitude());
                    v.put("longitude",location.getLongitude());
                    ContentResolver r = this.getContentResolver();
                    Uri uri = getContentUri(BaseProvider.LOCATION);
                    r.insert(uri,v);

                }
            }
        } catch (Exception e) {
            // a fix that cannot be stored is dropped, with its trace in the log
            e.printStackTrace();
        }
    }


    /**
     * Loads the newest stored row (timestamp descending) into locationNow and measures its
     * distance in metres to the new fix. On an empty table only the cursor is closed.
     */
    private void checkAndSync(Location newLocation){
        double latitude;
        double longitude;

        Location locationNow=new Location("");
        ContentResolver r = this.getContentResolver();
        Uri uri = getContentUri(BaseProvider.LOCATION);

        String[] projection = new String[] {
                "latitude", "longitude"
        };
        Cursor cursor = r.query(uri,
                projection, // Which columns to return
                null, // Which rows to return (all rows)
                null, // Selection arguments (none)
                "timestamp DESC" // Newest first
        );

        if ((cursor != null) && (cursor.moveToFirst())) {
            int latitudeColumn= cursor.getColumnIndex("latitude");
            // getFloat narrows the stored REAL to float, so about seven significant digits
            // survive; 12.3456789 reads back near 12.345679.
            latitude=cursor.getFloat(latitudeColumn);
            locationNow.setLatitude(latitude);
            int longitudeColumn= cursor.getColumnIndex("longitude");
            longitude=cursor.getFloat(longitudeColumn);
            locationNow.setLongitude(longitude);
            float distanceTo = locationNow.distanceTo(newLocation);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Accepts latitude in [-90, 90] and longitude in [-180, 180], both ends included. A fix at
     * (91, 10) or (10, 181) is rejected, and NaN fails every comparison, so it is rejected too.
     */
    private boolean isCorrectLocation(Location location) {
        // first check for a lat long
        if ((location.getLatitude() >= -90) && (location.getLatitude() <= 90)) {
            if ((location.getLongitude() >= -180)
                    && (location.getLongitude() <= 180)) {
                return true;
            }
        }
        return false;
    }

    private boolean isLastLocationSame(Location location) {
        boolean sameLocation = true;
        double latitude;
        double longitude;
        // Narrowed to float so the equality tests below compare at the same precision as values
        // read with getFloat.
        double latLTDVal = (float) location.getLatitude();
        double longLTDVal = (float) location.getLongitude();

        Location locationNow=new Location("");
        ContentResolver r = this.getContentResolver();
        Uri uri = getContentUri(BaseProvider.LOCATION);

        String[] projection = new String[] {
                "latitude", "longitude"
        };
        Cursor cursor = r.query(uri,
                projection, // Which columns to return
                null, // Which rows to return (all rows)
                null, // Selection arguments (none)
                "timestamp DESC" // Newest first
        );

        if ((cursor != null) && (cursor.moveToFirst())) {
            int latitudeColumn= cursor.getColumnIndex("latitude");
            latitude=cursor.getFloat(latitudeColumn);
            locationNow.setLatitude(latitude);
            int longitudeColumn= cursor.getColumnIndex("longitude");
            longitude=cursor.getFloat(longitudeColumn);
            locationNow.setLongitude(longitude);
            float latLTDValFromTable = cursor.getFloat(latitudeColumn);
            if (latLTDVal == latLTDValFromTable) {
                float longLTDvalFromTable= cursor.getFloat(longitudeColumn);
                if (longLTDVal == longLTDvalFromTable) {
                    cursor.close();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return sameLocation;
    }
    private Uri getContentUri(int locationTable) {
        return BaseProvider.getContentUri(locationTable);
    }
}
