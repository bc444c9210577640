/*
 * Converts a kilometre distance to miles and returns it as text.
 */
package com.example.rworld.util;

import android.content.Context;

public class LocalizationUtils {

    public static String getDistanceValue(Context context, double kilometers) {
        // Multiplies by miles per kilometre with no rounding, so 1 gives "0.62137".
        return Double.toString(kilometers * 0.62137);
    }
}
