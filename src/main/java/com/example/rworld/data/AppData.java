/*
 * Reads sales offices, and the sales reps of one office, from the app's content provider and turns
 * each cursor row into a HashMap keyed by column name. Both methods follow the same path. They
 * build the provider URI, query with a projection and a name sort, copy every row into a list, and
 * close the cursor on every path. A null or empty cursor yields an empty list rather than null, so
 * callers can iterate the result directly.
 */
package com.example.rworld.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.example.rworld.provider.BaseProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppData {

    static String LOG_TAG = "com.example.rworld";

    /**
     * Returns one map per salesoffice row with keys sales_office and salesoffice_name, sorted by
     * name ascending. For stored rows (B2, Beta) and (A1, Alpha) the list is [{A1, Alpha}, {B2,
     * Beta}].
     */
    public static List<HashMap<String,String>>GetSalesOfficeFromLocal(String company,Context context){
        List<HashMap<String,String>> office = new ArrayList<HashMap<String,String>>();
        HashMap<String, String>emp = new HashMap<String, String>();
        Uri uri = BaseProvider.getContentUri(BaseProvider.SALES_OFFICE);
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[] {
                "sales_office","salesoffice_name"};
        String[] where = null;
        String orderBy = "salesoffice_name ASC";
        Cursor cursor = resolver.query(uri,
                projection, // Which columns to return
                null, // Which rows to return (all rows)
                where, // Selection arguments (none)
                orderBy// sort order
        );
        // moveToFirst is false for an empty result, so the list stays empty. The first row is read
        // before the loop because the cursor already stands on it after moveToFirst.
        if ((cursor != null) && (cursor.moveToFirst())) {
            // Column indexes are looked up once and reused for every row.
            int colname = cursor.getColumnIndex("salesoffice_name");
            int colcode = cursor.getColumnIndex("sales_office");
            // The finally block closes the cursor even if reading a row throws.
            try {
                emp = new HashMap<String, String>();
                emp.put("sales_office",cursor.getString(colcode));
                emp.put("salesoffice_name",cursor.getString(colname));
                office.add(emp);
                while (cursor.moveToNext()){
                    emp = new HashMap<String, String>();
                    emp.put("sales_office",cursor.getString(colcode));
                    emp.put("salesoffice_name",cursor.getString(colname));
                    office.add(emp);

                }
            }
            finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return office;
    }
    /**
     * Works like the office lookup, but keeps only reps whose sales_office equals the argument.
     * The argument is bound as a selection argument rather than spliced into the SQL. Each map
     * holds rep_code and rep_name, sorted by rep_name.
     */
    public static List<HashMap<String,String>>GetSalesPersonFromLocal(String salesoffice,Context context){
        List<HashMap<String,String>> salesman = new ArrayList<HashMap<String,String>>();
        HashMap<String, String>emp = new HashMap<String, String>();
        Uri uri = BaseProvider.getContentUri(BaseProvider.SALES_REP);
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[] {
                "rep_code","rep_name"};
        String[] where = { salesoffice};
        String orderBy = "rep_name ASC";
        Cursor cursor = resolver.query(uri,
                projection, // Which columns to return
                "sales_office=?", // Rows of the given sales office
                where, // Selection arguments (the sales office)
                orderBy// sort order
        );
        if ((cursor != null) && (cursor.moveToFirst())) {
            int colname = cursor.getColumnIndex("rep_name");
            int colcode = cursor.getColumnIndex("rep_code");
            try {
                emp = new HashMap<String, String>();
                emp.put("rep_code",cursor.getString(colcode));
                emp.put("rep_name",cursor.getString(colname));
                salesman.add(emp);
                while (cursor.moveToNext()){
                    emp = new HashMap<String, String>();
                    emp.put("rep_code",cursor.getString(colcode));
                    emp.put("rep_name",cursor.getString(colname));
                    salesman.add(emp);
                }
            }
            finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return salesman;
    }

}
