/*
 * A fragment that inflates a layout holding a WebView and loads a fixed page into it. It reads its
 * page index from its arguments in onCreate.
 */
package com.example.rworld.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norvivel.rmcl3.R;

public class MyFragment extends Fragment {
	   
	int mCurrentPage;
	ProgressDialog mProg;
	Context mContext;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // getArguments() must be set before the fragment is created, or this call fails. A missing
	  // "current_page" key gives 0.
	  mCurrentPage = getArguments().getInt("current_page", 0);
	}

	@Override
	public View 
	onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	  Log.d("com.example.rworld", "hai");
	  // attachToRoot is false because the fragment manager adds the returned view to the container
	  // itself.
	  View v = inflater.inflate(R.layout.activity_webview, container, false);
	  WebView mWebView = (WebView) v.findViewById(R.id.webview_compontent);
	  mWebView.loadUrl("http://google.com");
	  return v;
	}
	
	private class SyncData extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String resultString=null;
			
			return resultString;
		}


		@Override
		protected void onPostExecute(String result) {
			
		} 

	}
}
