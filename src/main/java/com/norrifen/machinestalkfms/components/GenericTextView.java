/*
 * A text view that, when inflated with attributes, loads its typeface from the asset named by the
 * Generic typefaceAsset attribute, falling back to font_avenir_roman, and offers version-aware
 * helpers for text appearance and HTML text. Font loading is skipped in the layout editor and when
 * no attributes are given, and a failed load keeps the default typeface.
 */
package com.norrifen.machinestalkfms.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;

import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.util.FontUtil;
import com.norrifen.machinestalkfms.util.StringUtil;

public class GenericTextView extends AppCompatTextView {

    public GenericTextView(Context context) {
        super(context);
        init(null, 0);
    }

    public GenericTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public GenericTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        // Skipping in edit mode keeps the layout preview from loading app assets through FontUtil.
        if (isInEditMode()) {
            return;
        }

        if (attrs == null) {
            return;
        }

        final TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.Generic, defStyle, 0);


        setCustomTypeface(array);

        array.recycle();
    }

    private void setCustomTypeface(TypedArray typedArray) {

        // -1 marks a missing or literal value: a literal is read as text, while a reference is
        // resolved through the context.
        int customTypeFontId = typedArray.getResourceId(R.styleable.Generic_typefaceAsset, -1);

        String typeFaceAssetName;

        if (customTypeFontId < 0) {
            typeFaceAssetName = typedArray.getString(R.styleable.Generic_typefaceAsset);
        } else {
            typeFaceAssetName = getContext().getString(customTypeFontId);
        }

        if (StringUtil.isEmptyOrNull(typeFaceAssetName)) {
            typeFaceAssetName = getContext().getString(R.string.font_avenir_roman);
        }

        if (StringUtil.isEmptyOrNull(typeFaceAssetName)) {
            return;
        }

        final Typeface typeface = FontUtil.getFontFromAssets(typeFaceAssetName
                , getContext());

        if (typeface == null) {
            return;
        }

        // Typeface.NORMAL asks for no extra bold or italic styling on top of the loaded face.
        setTypeface(typeface, Typeface.NORMAL);
    }

    /**
     * setTextAppearance with only a resource id exists from API 23; older versions need the
     * deprecated form that also takes a Context, and both apply the style resource's text
     * attributes.
     */
    @Override
    public void setTextAppearance(int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.setTextAppearance(resId);
        } else {
            super.setTextAppearance(getContext(), resId);
        }
    }

    /**
     * fromHtml with a flags argument exists from API 24. The legacy mode matches the one-argument
     * form used below 24.
     */
    public void setHtml(String htmlString) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(htmlString);
        }
        setText(result);
    }
}
