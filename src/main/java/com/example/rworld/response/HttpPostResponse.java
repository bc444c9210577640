/*
 * Carries the raw body text of a POST reply next to the inherited status code; its message is
 * always null.
 */
package com.example.rworld.response;

import android.content.Context;

public class HttpPostResponse extends Response {
	public String mContent;
	
	@Override
	public String getMessage(Context context){
		return null;
	}
}
