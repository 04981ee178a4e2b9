/*
 * Builds a vertical tab entirely in code: a 36 dp icon, a counter badge under it and a 3 dp bar
 * across the full width at the bottom, with every size converted through dp(). The badge and bar
 * start invisible and keep their space while hidden, so tabs in a row stay the same height. A
 * click on the whole view calls the registered OnAssetClickListener, if one is set, and
 * setEnableView turns clicks on and off.
 */
package com.norrifen.machinestalkfms.components;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One status tab: the status icon, a counter badge under it and a selection bar at the bottom.
 */
public class AssetItemMapView extends LinearLayout {

    private AppCompatImageView mImageView;
    private GenericTextView mCounterView;
    private View mIndexView;
    private OnAssetClickListener mListener;

    public AssetItemMapView(Context context) {
        super(context);
        init();
    }

    public AssetItemMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(4);
        // No bottom padding, so the selection bar sits on the view's lower edge.
        setPadding(padding, padding, padding, 0);
        mImageView = new AppCompatImageView(getContext());
        addView(mImageView, new LayoutParams(dp(36), dp(36)));
        mCounterView = new GenericTextView(getContext());
        mCounterView.setGravity(Gravity.CENTER);
        mCounterView.setTextColor(0xFFFFFFFF);
        mCounterView.setPadding(dp(6), 0, dp(6), 0);
        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not jump when a
        // count appears.
        mCounterView.setVisibility(INVISIBLE);
        addView(mCounterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mIndexView = new View(getContext());
        mIndexView.setVisibility(INVISIBLE);
        LayoutParams indexParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(3));
        indexParams.topMargin = dp(2);
        addView(mIndexView, indexParams);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAssetClick();
            }
        });
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; for example, at density 1.5, 36 dp gives 54 px and 3 dp
        // gives 4.5, which rounds to 5 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setImageBackground(int drawableId) {
        mImageView.setImageResource(drawableId);
    }

    public void setCounter(int backgroundId, String counter) {
        mCounterView.setBackgroundResource(backgroundId);
        mCounterView.setText(counter);
        mCounterView.setVisibility(VISIBLE);
    }

    public void setCounterInvisible() {
        mCounterView.setVisibility(INVISIBLE);
    }

    public void setSelectedView(boolean selected) {
        setSelected(selected);
        // The bar shows only while the tab is selected; its background comes from
        // setSelectedIndexColor.
        mIndexView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    public void setSelectedIndexColor(int drawableId) {
        mIndexView.setBackgroundResource(drawableId);
    }

    public void setEnableView(boolean enabled) {
        setEnabled(enabled);
        setClickable(enabled);
    }

    public void setOnAssetClickListener(OnAssetClickListener listener) {
        mListener = listener;
    }

    public interface OnAssetClickListener {
        void onAssetClick();
    }
}
