/*
 * Abstract card that fills itself from a database cursor and reports a numeric type code. Equality
 * is by type alone. The nested classes hold the type codes.
 */
package com.example.rworld.ui;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import org.json.JSONException;

public abstract class BaseCard {

	/**
	 * Continues TYPE's codes at 8 to 10, so list types never reuse a value from 1 to 7.
	 */
	public final class BLACKLISTTYPE extends TYPE {
		public static final int CONTACT = 8;
		public static final int VENUE_NAME = 9;
		public static final int SONG_TRACK = 10;

	}

	public class TYPE {
		public static final int CALL = 1;
		public static final int COMMUTE = 2;
		public static final int LOCATION = 3;
		public static final int LOCATION_PREDICT = 4;
		public static final int INSTINCTS = 5;
		public static final int SONG = 6;
		public static final int SUMMARY = 7;
	}

	public long mTimeStamp;

	public abstract void extractFromCursor(Context context, Cursor cursor,
			ArrayList<BaseCard> allCards) throws JSONException;

	public abstract int getType();

	/**
	 * Two cards are equal whenever getType matches, whatever their timestamps or contents; a CALL
	 * card equals every other CALL card.
	 */
	@Override
	public boolean equals(Object o) {
		boolean equals = false;
		if (o != null && o instanceof BaseCard) {
			int type = ((BaseCard) o).getType();
			equals = type == getType();
		}
		return equals;
	}
}
