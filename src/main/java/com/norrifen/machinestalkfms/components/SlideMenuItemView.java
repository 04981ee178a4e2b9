/*
 * A text view acting as one drawer entry: it is clickable, remembers the id set through setMenuId,
 * and on each click passes that id to the registered listener with isChecked always true.
 * setItemSelected marks the view selected and paints the selected colour as its background, or
 * clears the background when deselected.
 */
package com.norrifen.machinestalkfms.components;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.norrifen.machinestalkfms.R;

/**
 * One drawer item: its title comes from the layout's text; a tap reports (menuId, true).
 */
public class SlideMenuItemView extends GenericTextView {

    /**
     * Stays 0 until setMenuId is called, so an item tapped before that reports id 0.
     */
    private int mMenuId;
    private OnSlideMenuItemClickListener mListener;

    public SlideMenuItemView(Context context) {
        super(context);
        init();
    }

    public SlideMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setClickable(true);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(mMenuId, true);
            }
        });
    }

    public void setMenuId(int menuId) {
        mMenuId = menuId;
    }

    public void setItemSelected(boolean selected) {
        setSelected(selected);
        // 0 is a fully transparent colour, so the highlight disappears when the item is
        // deselected.
        setBackgroundColor(selected ? ContextCompat.getColor(getContext(), R.color.slide_menu_selected_color) : 0);
    }

    public void setOnSwitchListener(OnSlideMenuItemClickListener listener) {
        mListener = listener;
    }

    public interface OnSlideMenuItemClickListener {
        void onItemClick(int menuId, boolean isChecked);
    }
}
