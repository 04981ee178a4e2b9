/*
 * An edit text that, when inflated with attributes, aligns its text by device language and loads
 * its typeface from the asset named by the Generic typefaceAsset attribute, falling back to
 * font_light. getTypeface reports the font_light asset font whatever was applied, and
 * setTypefaceForArabic lets callers swap in another typeface with normal style.
 */
package com.norrifen.machinestalkfms.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.Gravity;

import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.util.FontUtil;
import com.norrifen.machinestalkfms.util.StringUtil;

import java.util.Locale;

public class GenericEditText extends AppCompatEditText {
    /**
     * Field initializers run after super returns and before the constructor calls init, so this is
     * set when init reads it; getDisplayLanguage names the language in the default locale's own
     * tongue, so a French default gives a non-English name and right gravity.
     */
    String mCurrentLanguage=Locale.getDefault().getDisplayLanguage();

    public GenericEditText(Context context) {
        super(context);
        init(null, 0);
    }

    public GenericEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public GenericEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        if (isInEditMode()) {
            return;
        }

        if (attrs == null) {
            return;
        }
        // Gravity is set only on the attribute path; a view created in code or shown in the editor
        // keeps the superclass default.
        if(mCurrentLanguage.equalsIgnoreCase("English"))
        setGravity(Gravity.LEFT);
        else
        setGravity(Gravity.RIGHT);

        final TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.Generic, defStyle, 0);

        setCustomTypeface(array);

        array.recycle();
    }

    public void setCustomTypeface(TypedArray typedArray) {

        int customTypeFontId = typedArray.getResourceId(R.styleable.Generic_typefaceAsset, -1);

        String typeFaceAssetName;

        if (customTypeFontId < 0) {
            typeFaceAssetName = typedArray.getString(R.styleable.Generic_typefaceAsset);
        } else {
            typeFaceAssetName = getContext().getString(customTypeFontId);
        }

        if (StringUtil.isEmptyOrNull(typeFaceAssetName)) {
            typeFaceAssetName = getContext().getString(R.string.font_light);
        }

        if (StringUtil.isEmptyOrNull(typeFaceAssetName)) {
            return;
        }

        final Typeface typeface = FontUtil.getFontFromAssets(typeFaceAssetName
                , getContext());

        if (typeface == null) {
            return;
        }
        setTypeface(typeface, Typeface.NORMAL);

    }

    /**
     * Returns the font_light asset font regardless of what setTypeface last applied, loading it
     * through FontUtil on each call.
     */
    @Override
    public Typeface getTypeface() {
        return FontUtil.getFontFromAssets(getContext().getString(R.string.font_light)
                , getContext());
    }

    public void setTypefaceForArabic(Typeface arabicTypefaceBold) {
        setTypeface(arabicTypefaceBold, Typeface.NORMAL);
    }
}
