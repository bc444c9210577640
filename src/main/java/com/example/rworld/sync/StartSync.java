/*
 * Pulls sales offices and sales reps from the REST service and mirrors them into the app's content
 * provider. Both lists are fetched and parsed with Gson before any row is touched. Each table is
 * then emptied and refilled row by row with no transaction, so an exception during the inserts
 * leaves that table partly filled. All exceptions end the sync at that point and are only printed.
 */
package com.example.rworld.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.example.rworld.entities.Salesoffice;
import com.example.rworld.provider.BaseProvider;
import com.example.rworld.server.CloudRestClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class StartSync {

    /**
     * Fetches the sales offices and reps of the company the screens list and replaces the stored
     * ones with them. Runs the requests on the calling thread; a failed fetch keeps the old rows.
     */
    public static void requestSync(Context context) {
        try {
            ArrayList<BasicNameValuePair> company = new ArrayList<BasicNameValuePair>();
            // The same single company field is sent with both requests.
            company.add(new BasicNameValuePair("company", "RMCL"));
            Gson gson = new Gson();
            List<Salesoffice> offices = gson.fromJson(CloudRestClient.doPostRequest("getsalesoffice", company).mContent,
                    new TypeToken<List<Salesoffice>>() {}.getType());
            // Reps are kept as plain string maps rather than entities, so whatever fields the
            // reply carries pass straight through.
            List<HashMap<String, String>> reps = gson.fromJson(CloudRestClient.doPostRequest("getsalesrep", company).mContent,
                    new TypeToken<List<HashMap<String, String>>>() {}.getType());

            ContentResolver resolver = context.getContentResolver();
            Uri officeUri = BaseProvider.getContentUri(BaseProvider.SALES_OFFICE);
            // A null selection deletes every row at the URI, so the table holds only the fresh
            // list afterwards.
            resolver.delete(officeUri, null, null);
            for (Salesoffice office : offices) {
                ContentValues v = new ContentValues();
                // Column names here must match the provider's sales office table;
                // BranchSalesActivity later reads sales_office back from the stored rows.
                v.put("sales_office", office.getSales_office());
                v.put("salesoffice_name", office.getSalesoffice_name());
                v.put("company", office.getCompany());
                resolver.insert(officeUri, v);
            }
            Uri repUri = BaseProvider.getContentUri(BaseProvider.SALES_REP);
            resolver.delete(repUri, null, null);
            for (HashMap<String, String> rep : reps) {
                ContentValues v = new ContentValues();
                // Each JSON key becomes a column name unchanged, so a reply field the provider
                // lacks a column for can make the insert fail.
                for (Map.Entry<String, String> column : rep.entrySet()) {
                    v.put(column.getKey(), column.getValue());
                }
                resolver.insert(repUri, v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
