/*
 * Loads typefaces from the app's assets under the fonts/ folder and keeps each one in a static map
 * keyed by its full path. Later calls for the same font reuse that Typeface. A load that throws
 * returns null and leaves the cache unchanged.
 */
package com.norrifen.machinestalkfms.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;
import java.util.Map;

public final class FontUtil {

    private static final String PATH_PREFIX = "fonts/";
    private static Map<String, Typeface> fontCache = new Hashtable<>();

    private FontUtil() {
        //No instance created
    }

    public static Typeface getFontFromAssets(String fontPath, Context context) {

        // The prefix makes "a.ttf" and "fonts/a.ttf" resolve to the same key, "fonts/a.ttf", so
        // both names share one cache entry.
        if (!fontPath.startsWith(PATH_PREFIX)) {
            fontPath = PATH_PREFIX + fontPath;
        }
        Typeface typeFace = fontCache.get(fontPath);
        if (typeFace == null) {
            try {
                typeFace = Typeface.createFromAsset(context.getAssets(), fontPath);
            } catch (Exception e) {
                return typeFace;
            }
            try {
                fontCache.put(fontPath, typeFace);
            } catch (Exception e) {
            }

        }
        return typeFace;
    }

}
