/*
 * Builds a floating action menu on a relative layout: construction inflates the layout into this
 * view, gives the menu a custom icon toggle animation, appends traffic and satellite buttons, then
 * wires their clicks. Clicks on these two buttons go to the single listener registered through
 * setOnFloatingButtonClickListener. Until that listener is set, those clicks are dropped. The host
 * shows each map mode's state by calling setSelectedTraffic or setSelectedSatellite, which toggle
 * the selected state that the buttons' selector drawables respond to.
 */
package com.norrifen.machinestalkfms.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.norrifen.machinestalkfms.R;

public class FabLayoutView extends RelativeLayout {
    /**
     * Assigned in initView before getCustomIconAnimation runs, because that method reads this
     * menu's icon view; reversing the order would throw.
     */
    private FloatingActionMenu mFloatingActionMenu;
    private Context mContext;
    private FloatingActionButton mFloatingActionButtonTraffic;
    private FloatingActionButton mFloatingActionButtonSatellite;

    private OnFloatingButtonClickListener mOnFloatingButtonClickListener;

    public FabLayoutView(Context context) {
        this(context, null);
        mContext = context;
    }

    public FabLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FabLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);

    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated layout as children of this view, so the
        // returned view is this layout itself and findViewById searches it.
        View view = inflate(context, R.layout.view_fab_layout, this);
        mFloatingActionMenu = view.findViewById(R.id.view_fab_action_menu);
        mFloatingActionMenu.setIconToggleAnimatorSet(getCustomIconAnimation());

        mFloatingActionButtonTraffic = new FloatingActionButton(mContext);
        mFloatingActionButtonTraffic.setButtonSize(1);
        mFloatingActionButtonTraffic.setLabelText(mContext.getString(R.string.map_fragment_fab_traffic_item));
        mFloatingActionButtonTraffic.setColorNormal(ContextCompat.getColor(context, R.color.white));
        // Normal and pressed colors are both white, so pressing changes no background color; the
        // selector drawable alone shows state.
        mFloatingActionButtonTraffic.setColorPressed(ContextCompat.getColor(context, R.color.white));
        mFloatingActionButtonTraffic.setImageResource(R.drawable.selector_toggle_traffic);

        mFloatingActionMenu.addMenuButton(mFloatingActionButtonTraffic);


        mFloatingActionButtonSatellite = new FloatingActionButton(mContext);
        mFloatingActionButtonSatellite.setButtonSize(1);
        mFloatingActionButtonSatellite.setLabelText(mContext.getString(R.string.map_fragment_fab_satellite_item));
        mFloatingActionButtonSatellite.setColorNormal(ContextCompat.getColor(context, R.color.white));
        mFloatingActionButtonSatellite.setColorPressed(ContextCompat.getColor(context, R.color.white));
        mFloatingActionButtonSatellite.setImageResource(R.drawable.selector_toggle_satellite);

        mFloatingActionMenu.addMenuButton(mFloatingActionButtonSatellite);
        mFloatingActionMenu.setClosedOnTouchOutside(true);
        // Listeners are attached once both buttons exist; each reads
        // mOnFloatingButtonClickListener at click time, so a listener set later still receives
        // clicks.
        initEvents();

    }

    private void initEvents() {
        mFloatingActionButtonSatellite.setOnClickListener(v -> {
            if (mOnFloatingButtonClickListener != null) {
                mOnFloatingButtonClickListener.onSatelliteClick();
            }
        });

        mFloatingActionButtonTraffic.setOnClickListener(v -> {
            if (mOnFloatingButtonClickListener != null) {
                mOnFloatingButtonClickListener.onTrafficClick();
            }
        });
    }

    public void setSelectedZones(boolean isSelected) {

    }

    public void setSelectedSatellite(boolean isSelected) {
        mFloatingActionButtonSatellite.setSelected(isSelected);
    }

    public void setSelectedTraffic(boolean isSelected) {
        mFloatingActionButtonTraffic.setSelected(isSelected);
    }

    public interface OnFloatingButtonClickListener {
        void onZonesClick();

        void onSatelliteClick();

        void onTrafficClick();
    }


    /**
     * Returns a new set on each call: both scale axes shrink the menu icon from 1.0 to 0.2 over 50
     * ms, then grow it back to 1.0 over 150 ms, about 200 ms in all.
     */
    public AnimatorSet getCustomIconAnimation() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(mFloatingActionMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(mFloatingActionMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(mFloatingActionMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(mFloatingActionMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The drawable swaps when the grow phase starts, while the icon is still at 0.2 scale, and
        // is chosen from isOpened at that moment.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mFloatingActionMenu.getMenuIconView().setImageResource(mFloatingActionMenu.isOpened()
                        ? R.drawable.ic_fab_open : R.drawable.ic_close);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) holds both grow animators until the X shrink ends; the Y shrink has the
        // same 50 ms, so both axes finish shrinking together.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // Applied to every child animator; overshoot tension 2 makes each scale pass its end value
        // briefly before settling, so the grow phase goes above 1.0.
        set.setInterpolator(new OvershootInterpolator(2));

        return set;
    }

    public void setOnFloatingButtonClickListener(OnFloatingButtonClickListener onFloatingButtonClickListener) {
        mOnFloatingButtonClickListener = onFloatingButtonClickListener;
    }
}
