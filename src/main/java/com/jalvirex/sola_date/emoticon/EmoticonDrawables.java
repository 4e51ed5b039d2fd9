/*
 * Holds one process-wide static map, keyed by unicode string, that other code fills and reads; it
 * starts empty.
 */
package com.jalvirex.sola_date.emoticon;

import java.util.HashMap;
import java.util.Map;

/**
 * Each known emoticon's unicode string to its drawable resource id, filled by EmoticonManager.
 */
public final class EmoticonDrawables {
    public static final Map<String, Integer> drawables = new HashMap<>();
}
