/*
 * Sends URL-encoded form POSTs to the app's REST service and wraps the status code and the whole
 * body text in an HttpPostResponse. Each call of doPostRequest builds fresh params (60 s connect
 * and read timeouts, redirects off), a fresh client and a retry handler that never retries. So no
 * connection or client state is shared between calls. The body is read to a string by
 * convertStreamToString before the stream is closed and the request aborted.
 */
package com.example.rworld.server;

import android.os.Build;
import android.util.Log;

import com.example.rworld.response.HttpPostResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;

public class CloudRestClient {

	public static String TAG = "com.example.rworld";
	/**
	 * Path between the server address and the endpoint name. Both it and getServer() end in "/",
	 * so requestUrl "getsalesoffice" yields server +
	 * "RWorldWebService/service/api/getsalesoffice/".
	 */
	public static String BASE_URL = "RWorldWebService/service/api/";

	/**
	 * The server's base address: the rworld.server system property, else the address the app
	 * ships with.
	 */
	public static String getServer() {
		return System.getProperty("rworld.server", "http://203.0.113.10:8080/");
	}
 
	 String LOG_TAG = "com.example.rworld";
	
	/**
	 * Returns the client built from params alone, so every caller gets a new DefaultHttpClient
	 * with its own connection handling.
	 */
	public static DefaultHttpClient CreateDefaultHttpClient(HttpParams params) {
		
		ThreadSafeClientConnManager ccm = null;

			if (Build.VERSION.SDK_INT <= 10) {		
				SchemeRegistry schemeRegistry = new SchemeRegistry();
				PlainSocketFactory sf = PlainSocketFactory.getSocketFactory();
				Scheme scheme = new Scheme("http", sf, 80);
				schemeRegistry.register(scheme);
				ccm = new ThreadSafeClientConnManager(params, schemeRegistry);
			}	
		
		 @SuppressWarnings("unused")
		DefaultHttpClient httpClient = new DefaultHttpClient(ccm, params);
		 httpClient = new DefaultHttpClient(params);

		return httpClient;

	}
	
	
	/**
	 * Stale-connection checks are off and both the connect and the read timeout are 60 000 ms, so
	 * a silent server fails the call after a minute. The socket buffer is 8192 bytes.
	 */
	private static final HttpParams createHttpParams() {
		final HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params, 60000);
		HttpConnectionParams.setSoTimeout(params, 60000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		return params;
	}
	
	/**
	 * Blocks the calling thread for the whole exchange. Network and protocol failures surface as
	 * the declared exceptions rather than as a response object.
	 */
	public static HttpPostResponse doPostRequest(String requestUrl,ArrayList<BasicNameValuePair> nameValuePairs) throws JSONException,
			ClientProtocolException, IOException, NoSuchAlgorithmException,
			SecurityException {

		HttpParams httpParams = createHttpParams();
		// With redirects off, a 3xx reply is returned as-is: its status code lands in
		// mResponseCode and nothing is followed.
		HttpClientParams.setRedirecting(httpParams, false);
		DefaultHttpClient httpClient = CreateDefaultHttpClient(httpParams);
		// A retry count of 0 with requestSentRetryEnabled false means a failed send is never
		// repeated.
		DefaultHttpRequestRetryHandler rh = new DefaultHttpRequestRetryHandler(
				0, false);
		httpClient.setHttpRequestRetryHandler(rh);
		HttpPost httppost = new HttpPost(getServer() + BASE_URL + requestUrl + "/");
		 
		 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		// No status check follows, so callers get 4xx and 5xx replies with whatever body came
		// back.
		HttpResponse response = httpClient.execute(httppost);

		HttpPostResponse postResponse = new HttpPostResponse();
		postResponse.mResponseCode = response.getStatusLine().getStatusCode();

		HttpEntity entity = response.getEntity();
		// A reply without an entity leaves mContent null, which callers must handle.
		if (entity != null) {
			InputStream input = entity.getContent();

			SoftReference<InputStream> sf = new SoftReference<InputStream>(
					input);
			String content = convertStreamToString(sf);
			postResponse.mContent = content;
			// The body has already been read in full, so closing here loses nothing.
			sf.get().close();
			 Log.w(TAG,"getsalesoffice"+content);
			
		} else {
			Log.w(TAG, "Errorloading");
		}
		// Aborting after the body is consumed ends the request's hold on its connection.
		httppost.abort();

		return postResponse;
	}
	
	/**
	 * Reads until read() reports -1, appending each chunk to an in-memory buffer. The bytes are
	 * then decoded with the platform default charset by ByteArrayOutputStream.toString(). Each
	 * read fills at most 32678 bytes, so a 70 000-byte body takes at least three reads.
	 */
	@SuppressWarnings("unused")
	public static String convertStreamToString(SoftReference<InputStream> sf)
			throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();

		byte[] bytes = new byte[32678];

		while (true) {
			int read = sf.get().read(bytes);
			if (read == -1)
				break;

			bo.write(bytes, 0, read);
		}

		return bo.toString();
	}
    
}
