package com.jaltevel.vkmetrics.image;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with one tag per class.
 */
public class TagLog {
    public static String tagFor(Class<?> type) {
        return type.getSimpleName();
    }

    public static void debug(String tag, String text) {
        Log.d(tag, text);
    }

    public static void error(String tag, String text) {
        Log.e(tag, text);
    }
}
