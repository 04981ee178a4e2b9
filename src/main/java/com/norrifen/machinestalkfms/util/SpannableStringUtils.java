/*
 * Wraps text in SpannableStrings whose full length carries a CustomTypefaceSpan built from a font
 * name read from string resources. One method handles a single string, and two overloads apply the
 * same span to each element of an array or a raw List.
 */
package com.norrifen.machinestalkfms.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

public class SpannableStringUtils {

    public static SpannableString getStringCustomFont(Context context,String text,@StringRes int font){
        SpannableString s = new SpannableString(text);
        // Text inserted later at either edge does not take the font.
        s.setSpan(new CustomTypefaceSpan(context, context.getString(font)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static SpannableString[] getStringsCustomFont(Context context, String[] text, @StringRes int font){
        List<SpannableString> spannableStringList = new ArrayList<>();

        for (String text1 : text) {
            SpannableString s = new SpannableString(text1);
            // A new span is built per element, so each string holds its own instance.
            s.setSpan(new CustomTypefaceSpan(context, context.getString(font)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringList.add(s);
        }
        // Sized to the input count, which matches the list's size, so toArray fills and returns
        // this array.
        SpannableString[] spannableStringsArray = new SpannableString[text.length];

        return spannableStringList.toArray( spannableStringsArray );
    }

    public static SpannableString[] getStringsCustomFont(Context context, List text, @StringRes int font){
        List<SpannableString> spannableStringList = new ArrayList<>();

        for (Object text1 : text) {
            // Any element type is accepted through toString; a null element throws
            // NullPointerException here.
            SpannableString s = new SpannableString(text1.toString());
            s.setSpan(new CustomTypefaceSpan(context, context.getString(font)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringList.add(s);

        }
        SpannableString[] spannableStringsArray = new SpannableString[text.size()];

        return spannableStringList.toArray( spannableStringsArray );
    }


}
