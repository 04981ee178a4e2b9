/*
 * A span that puts a typeface, loaded once in the constructor through FontUtil, on the paint when
 * text is measured as well as when it is drawn, so line widths match the drawn glyphs.
 */
package com.norrifen.machinestalkfms.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in a font from the assets' fonts folder.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    private final Typeface mTypeface;

    public CustomTypefaceSpan(Context context, String fontName) {
        mTypeface = FontUtil.getFontFromAssets(fontName, context);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        // When FontUtil gives null, the paint keeps its current typeface.
        if (mTypeface != null) {
            paint.setTypeface(mTypeface);
        }
    }
}
