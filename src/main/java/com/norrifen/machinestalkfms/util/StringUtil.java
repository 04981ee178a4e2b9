/*
 * True for a null or zero-length string; whitespace-only text counts as non-empty.
 */
package com.norrifen.machinestalkfms.util;

public final class StringUtil {

    private StringUtil() {
        //No instance created
    }

    public static boolean isEmptyOrNull(String text) {
        return text == null || text.isEmpty();
    }
}
