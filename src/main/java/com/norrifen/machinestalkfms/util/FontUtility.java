/*
 * Returns a Typeface from the fonts/ asset folder, caching each loaded one in a static Hashtable
 * keyed by its prefixed path. A font is read from disk at most once per successful load. A null
 * fontPath throws at startsWith, outside the try blocks.
 */
package com.norrifen.machinestalkfms.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;
import java.util.Map;

public final class FontUtility {

    private static final String PATH_PREFIX = "fonts/";
    private static Map<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    private FontUtility() {
        //No instance created
    }

    public static Typeface getFontFromAssets(String fontPath, Context context) {

        if (!fontPath.startsWith(PATH_PREFIX)) {
            fontPath = PATH_PREFIX + fontPath;
        }
        Typeface typeFace = fontCache.get(fontPath);
        if (typeFace == null) {
            try {
                typeFace = Typeface.createFromAsset(context.getAssets(), fontPath);
            } catch (Exception e) {
                // typeFace is still null here because the cache had no entry, so a failed load
                // returns null.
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
