/*
 * String keys grouped under ExtractJsonBaseConstants, named for commute and place fields such as
 * in and out times, travel time, distance, route, rating, instincts, phone numbers, icon and
 * geohash.
 */
package com.example.rworld.ui;

public class BaseConstants {

	public class ExtractJsonBaseConstants {
		public static final String COMMUTES = "";
		public static final String IN_TIME = "in_time";
		public static final String OUT_TIME = "out_time";
		public static final String TRAVEL_TIME = "travel_time";
		public static final String DISTANCE = "distance";
		public static final String VIA = "via";
		public static final String TOTAL_DISTANCE = "total_distance";
		public static final String RATING = "rating";
		public static final String INSTINCTS = "instincts";
		public static final String FORMATTED_PHONE_NUMBER = "formatted_phone_number";
		public static final String INTERNATIONAL_PHONE_NUMBER = "international_phone_number";
		public static final String ICON = "icon";
		public static final String GEOHASH = "geohash";
	}
}
