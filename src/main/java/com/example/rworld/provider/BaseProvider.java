package com.example.rworld.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

/**
 * Serves three SQLite tables, location, salesoffice and salesrep, through one provider authority.
 * getContentUri turns a table code into its URI, and the UriMatcher maps that URI back to the same
 * code for query, insert and delete to dispatch on; any other URI throws
 * UnsupportedOperationException. The matcher is built in the DatabaseHelper constructor, which
 * onCreate calls, so the data methods rely on onCreate having run. Writes notify the table URI,
 * and query cursors watch it.
 */
public class BaseProvider extends ContentProvider {
    private static String TAG = "com.example.rworld.provider";
    private  DatabaseHelper mOpenHelper;
    private static   UriMatcher sUriMatcher;
    /**
     * These codes are shared by getContentUri and the matcher; a new table needs a code, a path in
     * both, and a branch in each data method.
     */
    public static final int LOCATION = 106;
    public static final int SALES_OFFICE = 107;
    public static final int SALES_REP = 108;
    public static final Uri CONTENT_URI = Uri.parse("content://" + getAuthority());

    public static String getAuthority(){
        return "com.example.rworld.provider.BaseProvider";
    }
    public static Uri getContentUri(int contentUriType){
        Uri contentUri = null;
        if (contentUriType == LOCATION){
            contentUri = CONTENT_URI.buildUpon().appendPath("location").build();
        }else if(contentUriType == SALES_OFFICE){
            contentUri = CONTENT_URI.buildUpon().appendPath("salesoffice").build();
        }else if(contentUriType == SALES_REP){
            contentUri = CONTENT_URI.buildUpon().appendPath("salesrep").build();
        }
        return contentUri;
    }
    private static UriMatcher buildUriMatcher(Context context){
        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = BaseProvider.getAuthority();
        // Only bare paths are registered, so a URI with an appended id, like the one insert
        // returns, matches none and makes query, insert or delete throw.
        matcher.addURI(authority, "location", LOCATION);
        matcher.addURI(authority, "salesoffice", SALES_OFFICE);
        matcher.addURI(authority, "salesrep", SALES_REP);
        return matcher;
    }
    @Override
    public boolean onCreate() {
        // Creating the helper does not open the database; the file is opened, and tables created,
        // on the first getReadableDatabase or getWritableDatabase call.
        mOpenHelper = new DatabaseHelper(getContext());
        Log.d(TAG,"db Create");
        return true;
    }
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int retval = 0;
        if (sUriMatcher.match(uri) ==  LOCATION){
            // do nothing in this case
        }
        else if (sUriMatcher.match(uri) ==  SALES_OFFICE){
            // A null selection deletes every row of the table; the number of deleted rows is
            // returned.
            int deletecount = mOpenHelper.getWritableDatabase().delete("salesoffice", selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            retval = deletecount;
        }  else if(sUriMatcher.match(uri) ==  SALES_REP){
            int deletecount = mOpenHelper.getWritableDatabase().delete("salesrep", selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            retval = deletecount;
        }else {
            throw new UnsupportedOperationException("Unknown uri: "+ uri);
        }
        return retval;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor retCursor =null;
        SQLiteQueryBuilder qB = new SQLiteQueryBuilder();
        if (sUriMatcher.match(uri)==LOCATION){
            SQLiteDatabase db = mOpenHelper.getReadableDatabase();
            qB.setTables("location");
            retCursor = qB.query(db, projection, selection, selectionArgs,  null, null, sortOrder);
            ContentResolver resolver = getContext().getContentResolver();
            // Cursors watch the table URI, so observers can requery when insert or delete notify
            // it.
            retCursor.setNotificationUri(resolver, uri);
        }
        else if(sUriMatcher.match(uri)==SALES_OFFICE){
            SQLiteDatabase db = mOpenHelper.getReadableDatabase();
            qB.setTables("salesoffice");
            retCursor = qB.query(db, projection, selection, selectionArgs,  null, null, sortOrder);
            ContentResolver resolver = getContext().getContentResolver();
            retCursor.setNotificationUri(resolver, uri);
        }else if (sUriMatcher.match(uri)==SALES_REP){
            SQLiteDatabase db = mOpenHelper.getReadableDatabase();
            qB.setTables("salesrep");
            retCursor = qB.query(db, projection, selection, selectionArgs,  null, null, sortOrder);
            ContentResolver resolver = getContext().getContentResolver();
            retCursor.setNotificationUri(resolver, uri);
        }else{
            throw new UnsupportedOperationException("Unknown uri: "+ uri);
        }
        return retCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Log.d(TAG,uri.toString());
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        Uri retval = null;
        if (sUriMatcher.match(uri) == LOCATION) {
            Log.d(TAG,"Location");
            // insertOrThrow raises SQLException on a constraint failure. In location a repeated
            // timestamp replaces the old row because of ON CONFLICT REPLACE, while a repeated
            // sales_office or rep_code throws.
            long _id = db.insertOrThrow("location", null, values);
            getContext().getContentResolver().notifyChange(uri, null);
            // For row id 42 this gives .../location/42; in location the row id is the timestamp,
            // because an INTEGER PRIMARY KEY aliases it.
            retval = getContentUri(LOCATION).buildUpon().appendPath(String.valueOf(_id)).build();
        } else if (sUriMatcher.match(uri) == SALES_OFFICE) {
            Log.d(TAG,"salesoffice");
            long _id = db.insertOrThrow("salesoffice", null,  values);
            getContext().getContentResolver().notifyChange(uri, null);
            retval = getContentUri(SALES_OFFICE).buildUpon().appendPath(String.valueOf(_id)).build();
        }  else if (sUriMatcher.match(uri) == SALES_REP) {
            Log.d(TAG,"salesrep");
            long _id = db.insertOrThrow("salesrep", null, values);
            getContext().getContentResolver().notifyChange(uri, null);
            retval = getContentUri(SALES_REP).buildUpon().appendPath(String.valueOf(_id)).build();
        }else {
            throw new UnsupportedOperationException("Unknown uri: "+ uri);
        }
        return retval;
    }

    class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Database file dbRWorld at schema version 1; raising the version makes onUpgrade run.
            super(context, "dbRWorld", null, 1);
            sUriMatcher = buildUriMatcher(getContext());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs when the database file is first created; IF NOT EXISTS makes each statement a
            // no-op for a table already there.
            db.execSQL("CREATE TABLE IF NOT EXISTS location(timestamp INTEGER PRIMARY KEY ON CONFLICT REPLACE, latitude REAL, longitude REAL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS salesoffice(sales_office TEXT PRIMARY KEY,salesoffice_name TEXT, company TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS salesrep(rep_code TEXT PRIMARY KEY,rep_name TEXT, mobile_number TEXT,sales_office TEXT,company TEXT,type TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only a warning is logged; the tables are left as they are.
            String message = "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data";
            Log.w("RWORLD", message);
        }
    }
}
