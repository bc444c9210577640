/*
 * Base for server replies: a numeric status code plus a message each subclass builds from an
 * Android context.
 */
package com.example.rworld.response;

import android.content.Context;

public abstract class Response {

	public int mResponseCode;

	public abstract String getMessage(Context context);

}
