/*
 * Renders a drawable resource into a new ARGB_8888 bitmap.
 */
package com.norrifen.machinestalkfms.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class BitmapUtil {

    private BitmapUtil() {
        //No instance created
    }

    /**
     * Draws a drawable resource, bitmap or vector, into a bitmap of its intrinsic size.
     */
    public static Bitmap getBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // A drawable with no intrinsic size, such as a colour, reports -1; max with 1 keeps
        // createBitmap from getting a size of zero or less, giving a 1 by 1 bitmap instead.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable draws at whatever bounds it already has.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
