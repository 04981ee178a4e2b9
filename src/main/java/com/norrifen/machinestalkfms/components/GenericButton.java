/*
 * A button that loads its typeface from the app asset named by the typefaceAsset attribute of the
 * Generic styleable, falling back to the font_light string resource when that attribute is absent
 * or empty. The font is applied only when the button is inflated with attributes outside the
 * layout editor; one built in code without attributes keeps its default typeface.
 */
package com.norrifen.machinestalkfms.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.util.FontUtil;
import com.norrifen.machinestalkfms.util.StringUtil;

public class GenericButton extends AppCompatButton {

    public GenericButton(Context context) {
        super(context);
        init(null,0);
    }

    public GenericButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public GenericButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        if(isInEditMode())
            return;

        if(attrs == null)
            return;

        final TypedArray array = getContext().obtainStyledAttributes(attrs
                , R.styleable.Generic, defStyle, 0);

        setCustomTypeface(array);

        array.recycle();
    }

    private void setCustomTypeface(TypedArray typedArray) {

        // getResourceId gives -1 when the attribute is missing or holds a literal string, so a
        // literal is read as text below and only a reference such as an @string value is resolved
        // through the context.
        int customTypeFontId = typedArray.getResourceId(R.styleable.Generic_typefaceAsset, -1);

        String typeFaceAssetName ;

        if(customTypeFontId < 0)
            typeFaceAssetName = typedArray.getString(R.styleable.Generic_typefaceAsset);
        else
            typeFaceAssetName = getContext().getString(customTypeFontId);

        if(StringUtil.isEmptyOrNull(typeFaceAssetName))
            typeFaceAssetName = getContext().getString(R.string.font_light);

        if(StringUtil.isEmptyOrNull(typeFaceAssetName))
            return;

        final Typeface typeface = FontUtil.getFontFromAssets(typeFaceAssetName
                , getContext());

        // A null typeface from FontUtil leaves the current typeface unchanged.
        if(typeface == null)
            return;

        setTypeface(typeface, Typeface.NORMAL);
    }

}
