/*
 * Shows a horizontal row of six status tabs for fleet assets (active, idle, stopped, not
 * communicating, inactive and all), each with a count badge read from the local asset database.
 * Construction inflates the layout, sets the icons, selects the active tab, wires the click
 * listeners and loads the counters once. setCounterTask reloads them later through an AsyncTask
 * whose onPostExecute calls setCounter. Tapping a tab runs switchToTab, which marks that tab
 * selected and disabled, re-enables the rest, stores the index in mSelected and reports it to the
 * registered AssetStatusListener.
 */
package com.norrifen.machinestalkfms.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AssetsStatusView extends RelativeLayout {

    /**
     * These are the tab indexes passed to switchToTab, returned by getSelected and reported
     * through onSwitch. switchToTab treats any value other than 0 to 4 as the all-assets tab.
     */
    public static final int SWITCH_TO_ACTIVE = 0;
    public static final int SWITCH_TO_IDLE = 1;
    public static final int SWITCH_TO_STOPPED = 2;
    public static final int SWITCH_TO_NOT_COMMUNICATING = 3;
    public static final int SWITCH_TO_INACTIVE = 4;
    public static final int SWITCH_TO_ALL = 5;

    private AssetItemMapView mActiveContainer;
    private AssetItemMapView mIdleContainer;
    private AssetItemMapView mStoppedContainer;
    private AssetItemMapView mNotCommunicatingContainer;
    private AssetItemMapView mInactiveContainer;
    private AssetItemMapView mAllAssetContainer;
    private HorizontalScrollView mHorizontalScrollView;
    private LinearLayout mRightSwitchContainer;
    private LinearLayout mAssetsContainer;

    /**
     * Starts at SWITCH_TO_ACTIVE (0), matching initAttr, which gives the active tab its selected
     * look without calling switchToTab or the listener.
     */
    private int mSelected = 0; // default
    private Context mContext;

    private AssetStatusListener mAssetStatusListener;

    /**
     * Non-null while a reload is pending or after one was cancelled. onPostExecute sets it back to
     * null, and setCounterTask checks it to decide whether to cancel or start a task.
     */
    private CounterTask mCounterTask;
    /**
     * The counters hold the latest list sizes as text. They are kept as fields so the log lines in
     * onPostExecute can read them.
     */
    private String mActiveCounter;
    private String mIdleCounter;
    private String mStoppedCounter;
    private String mNotCommCounter;
    private String mInactiveCounter;
    private String mAllCounter;


    public AssetsStatusView(Context context) {
        this(context, null);
    }

    public AssetsStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mContext is stored before initView because setCounter, called at the end of initView, opens
     * the database with it.
     */
    public AssetsStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        Logger.i("init view asset map status ");

        View view = inflate(context, R.layout.view_assets_status, this);
        mActiveContainer = view.findViewById(R.id.view_asset_status_active_container);
        mIdleContainer = view.findViewById(R.id.view_asset_status_idle_container);
        mStoppedContainer = view.findViewById(R.id.view_asset_status_stopped_container);
        mNotCommunicatingContainer = view.findViewById(R.id.view_asset_status_not_communicating_container);
        mInactiveContainer = view.findViewById(R.id.view_asset_status_inactive_container);
        mAllAssetContainer = view.findViewById(R.id.view_asset_status_all);
        mHorizontalScrollView = view.findViewById(R.id.view_asset_status_scroll_container);
        mRightSwitchContainer = view.findViewById(R.id.right_switch_image_view);
        mAssetsContainer = view.findViewById(R.id.view_assets_section);

        mActiveContainer.setImageBackground(R.drawable.car_active);
        mIdleContainer.setImageBackground(R.drawable.car_idle);
        mStoppedContainer.setImageBackground(R.drawable.car_stopped);
        mNotCommunicatingContainer.setImageBackground(R.drawable.car_notcom);
        mInactiveContainer.setImageBackground(R.drawable.car_inactive);
        mAllAssetContainer.setImageBackground(R.drawable.car_all_norrifen);


        // The order matters. initAttr gives the active tab its starting look, initEvents attaches
        // the tap listeners, and setCounter fills the badges with the current database counts.
        checkSectionViewVisibility();
        initAttr();
        initEvents();
        setCounter();

        // Hidden at start. The scroll listener in initEvents hides it again whenever the row
        // scrolls.
        mRightSwitchContainer.setVisibility(GONE);
    }

    /**
     * Runs five status queries and one full-list query against the asset DAO. Each result list's
     * size becomes the badge text of its tab: "Moving" feeds the active tab, and "Idle",
     * "Stopped", "Inactive" and "NotCommunicating" feed the tabs of the same names.
     */
    @SuppressLint("CheckResult")
    public void setCounter() {
        AppDatabase.getInstance(mContext).getAssetDao().getAssetsByStatus("Moving")
                .subscribe(new Consumer<List<AssetEntity>>() {
                    @Override
                    public void accept(List<AssetEntity> assetEntities) throws Exception {
                        // For example, three assets with status "Moving" give the active badge the
                        // text "3", and an empty list gives "0".
                        mActiveCounter = String.valueOf(assetEntities.size());
                        mActiveContainer.setCounter(R.drawable.active_asset_counter_bg, mActiveCounter);
                    }
                });
        AppDatabase.getInstance(mContext).getAssetDao().getAssetsByStatus("Idle")
                .subscribe(new Consumer<List<AssetEntity>>() {
                    @Override
                    public void accept(List<AssetEntity> assetEntities) throws Exception {
                        mIdleCounter = String.valueOf(assetEntities.size());
                        mIdleContainer.setCounter(R.drawable.idle_asset_counter_bg, mIdleCounter);

                    }
                });
        AppDatabase.getInstance(mContext).getAssetDao().getAssetsByStatus("Stopped")
                .subscribe(new Consumer<List<AssetEntity>>() {
                    @Override
                    public void accept(List<AssetEntity> assetEntities) throws Exception {
                        mStoppedCounter = String.valueOf(assetEntities.size());
                        mStoppedContainer.setCounter(R.drawable.stopped_asset_counter_bg, mStoppedCounter);

                    }
                });
        AppDatabase.getInstance(mContext).getAssetDao().getAssetsByStatus("Inactive")
                .subscribe(new Consumer<List<AssetEntity>>() {
                    @Override
                    public void accept(List<AssetEntity> assetEntities) throws Exception {
                        mInactiveCounter = String.valueOf(assetEntities.size());
                        mInactiveContainer.setCounter(R.drawable.inactive_asset_counter_bg, mInactiveCounter);
                    }
                });
        AppDatabase.getInstance(mContext).getAssetDao().getAssetsByStatus("NotCommunicating")
                .subscribe(new Consumer<List<AssetEntity>>() {
                    @Override
                    public void accept(List<AssetEntity> assetEntities) throws Exception {
                        mNotCommCounter = String.valueOf(assetEntities.size());
                        mNotCommunicatingContainer.setCounter(R.drawable.not_communicating_asset_counter_bg, mNotCommCounter);
                    }
                });


        // The all-assets list is read directly rather than through a subscription. A null result
        // leaves mAllCounter and the all-assets badge as the previous call left them.
        List<AssetEntity> allAsset = AppDatabase.getInstance(mContext).getAssetDao().getAllAssets();
        if (allAsset != null) {
            mAllCounter = String.valueOf(allAsset.size());
            mAllAssetContainer.setCounter(R.drawable.all_asset_counter_bg, mAllCounter);
        }
    }

    /**
     * Toggles rather than restarts. If a task exists and has not been cancelled, it is cancelled
     * and no new one starts; otherwise a new task runs. Traced: the first call starts task A, a
     * second call before A finishes cancels A, and a third call finds A cancelled and starts task
     * B. A task that completes sets mCounterTask to null in onPostExecute, so the next call starts
     * a new task.
     */
    public void setCounterTask() {
        Logger.i("load assets method");
        if (mCounterTask != null && !mCounterTask.isCancelled()) {

            mCounterTask.cancel(true);
        } else {
            mCounterTask = new CounterTask();
            // An AsyncTask instance can be executed only once, so a new CounterTask is created for
            // every start.
            mCounterTask.execute();
        }
    }

    /**
     * An inner class, so onPostExecute can call setCounter and read the outer view's counter
     * fields. doInBackground only logs, so the reload itself happens in onPostExecute.
     */
    class CounterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Logger.i("get assets in background");
            // A cancelled task skips onPostExecute, where the counters are set.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // setCounter writes the counter views, so it runs here on the main thread.
            setCounter();
            Logger.i("get assets in onPostExecute :" + mNotCommCounter);
            Logger.i("get assets in onPostExecute all :" + mAllCounter);
            // Setting the field to null sends the next setCounterTask call down the start branch
            // instead of the cancel branch.
            mCounterTask = null;
        }
    }

    /**
     * Enables every tab, including the selected one, and leaves the selected look unchanged. The
     * next switchToTab call disables the chosen tab again.
     */
    public void enableAllStatus() {
        mActiveContainer.setEnableView(true);
        mIdleContainer.setEnableView(true);
        mStoppedContainer.setEnableView(true);
        mNotCommunicatingContainer.setEnableView(true);
        mInactiveContainer.setEnableView(true);
        mAllAssetContainer.setEnableView(true);
    }


    /**
     * Sets the starting look directly: only the active tab is marked selected and given its index
     * colour. Enabled states are left untouched.
     */
    private void initAttr() {
        mActiveContainer.setSelectedView(true);
        mActiveContainer.setSelectedIndexColor(R.drawable.shape_active_index);

        mIdleContainer.setSelectedView(false);
        mStoppedContainer.setSelectedView(false);
        mNotCommunicatingContainer.setSelectedView(false);
        mInactiveContainer.setSelectedView(false);
        mAllAssetContainer.setSelectedView(false);

    }

    /**
     * View.setOnScrollChangeListener exists only from API 23 (M), hence the annotation. Each tab's
     * listener logs the tap and passes its SWITCH_TO_ index to switchToTab.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initEvents() {

        mActiveContainer.setOnAssetClickListener(() -> {
            Logger.i("active asset pressed ");
            switchToTab(SWITCH_TO_ACTIVE);
        });

        mIdleContainer.setOnAssetClickListener(() -> {
            Logger.i("idle asset pressed ");
            switchToTab(SWITCH_TO_IDLE);
        });

        mStoppedContainer.setOnAssetClickListener(() -> {
            Logger.i("stopped asset pressed ");
            switchToTab(SWITCH_TO_STOPPED);
        });

        mNotCommunicatingContainer.setOnAssetClickListener(() -> {
            Logger.i("not communicated asset pressed ");
            switchToTab(SWITCH_TO_NOT_COMMUNICATING);
        });

        mInactiveContainer.setOnAssetClickListener(() -> {
            Logger.i("inactive asset pressed ");
            switchToTab(SWITCH_TO_INACTIVE);
        });

        mAllAssetContainer.setOnAssetClickListener(() -> {
            Logger.i("all asset pressed ");
            switchToTab(SWITCH_TO_ALL);
        });

        mRightSwitchContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Any horizontal scroll hides the right switch container, whatever its direction or
        // distance.
        mHorizontalScrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mRightSwitchContainer.setVisibility(GONE);
            }
        });
    }

    /**
     * Stores n unchanged, then marks one tab selected and the other five unselected. The selected
     * tab gets its own index-colour drawable and setEnableView(false), and the others get
     * setEnableView(true). Values outside 0 to 4 fall through to the final else: switchToTab(9)
     * shows the all-assets tab, but mSelected and the value passed to the listener stay 9.
     */
    public void switchToTab(int n) {
        mSelected = n;
        Logger.d(" mSelected value : " + mSelected);
        if (mSelected == SWITCH_TO_ACTIVE) {

            Logger.d(" SWITCH_TO_ACTIVE value : 0");
            mActiveContainer.setSelectedView(true);
            mActiveContainer.setSelectedIndexColor(R.drawable.shape_active_index);
            mIdleContainer.setSelectedView(false);
            mStoppedContainer.setSelectedView(false);
            mNotCommunicatingContainer.setSelectedView(false);
            mInactiveContainer.setSelectedView(false);
            mAllAssetContainer.setSelectedView(false);

            mActiveContainer.setEnableView(false);
            mIdleContainer.setEnableView(true);
            mStoppedContainer.setEnableView(true);
            mNotCommunicatingContainer.setEnableView(true);
            mInactiveContainer.setEnableView(true);
            mAllAssetContainer.setEnableView(true);

        } else if (SWITCH_TO_IDLE == mSelected) {

            Logger.d(" SWITCH_TO_IDLE value : 1 ");
            mActiveContainer.setSelectedView(false);
            mIdleContainer.setSelectedView(true);
            mIdleContainer.setSelectedIndexColor(R.drawable.shape_idle_index);
            mStoppedContainer.setSelectedView(false);
            mNotCommunicatingContainer.setSelectedView(false);
            mInactiveContainer.setSelectedView(false);
            mAllAssetContainer.setSelectedView(false);

            mActiveContainer.setEnableView(true);
            mIdleContainer.setEnableView(false);
            mStoppedContainer.setEnableView(true);
            mNotCommunicatingContainer.setEnableView(true);
            mInactiveContainer.setEnableView(true);
            mAllAssetContainer.setEnableView(true);
        } else if (SWITCH_TO_STOPPED == mSelected) {

            Logger.d(" SWITCH_TO_STOPPED value :2 ");
            mActiveContainer.setSelectedView(false);
            mIdleContainer.setSelectedView(false);
            mStoppedContainer.setSelectedView(true);
            mStoppedContainer.setSelectedIndexColor(R.drawable.shape_stopped_index);
            mNotCommunicatingContainer.setSelectedView(false);
            mInactiveContainer.setSelectedView(false);
            mAllAssetContainer.setSelectedView(false);

            mActiveContainer.setEnableView(true);
            mIdleContainer.setEnableView(true);
            mStoppedContainer.setEnableView(false);
            mNotCommunicatingContainer.setEnableView(true);
            mInactiveContainer.setEnableView(true);
            mAllAssetContainer.setEnableView(true);
        } else if (SWITCH_TO_NOT_COMMUNICATING == mSelected) {

            Logger.d(" SWITCH_TO_NOT_COMMUNICATING value : 3 ");
            mActiveContainer.setSelectedView(false);
            mIdleContainer.setSelectedView(false);
            mStoppedContainer.setSelectedView(false);
            mNotCommunicatingContainer.setSelectedView(true);
            mNotCommunicatingContainer.setSelectedIndexColor(R.drawable.shape_not_comm_index);
            mInactiveContainer.setSelectedView(false);
            mAllAssetContainer.setSelectedView(false);

            mActiveContainer.setEnableView(true);
            mIdleContainer.setEnableView(true);
            mStoppedContainer.setEnableView(true);
            mNotCommunicatingContainer.setEnableView(false);
            mInactiveContainer.setEnableView(true);
            mAllAssetContainer.setEnableView(true);
        } else if (SWITCH_TO_INACTIVE == mSelected) {

            Logger.d(" SWITCH_TO_INACTIVE value : 4 ");
            mActiveContainer.setSelectedView(false);
            mIdleContainer.setSelectedView(false);
            mStoppedContainer.setSelectedView(false);
            mNotCommunicatingContainer.setSelectedView(false);
            mInactiveContainer.setSelectedView(true);
            mInactiveContainer.setSelectedIndexColor(R.drawable.shape_inactive_index);
            mAllAssetContainer.setSelectedView(false);

            mActiveContainer.setEnableView(true);
            mIdleContainer.setEnableView(true);
            mStoppedContainer.setEnableView(true);
            mNotCommunicatingContainer.setEnableView(true);
            mInactiveContainer.setEnableView(false);
            mAllAssetContainer.setEnableView(true);
        } else {

            Logger.d(" SWITCH_TO_ALL value : 5 ");
            mActiveContainer.setSelectedView(false);
            mIdleContainer.setSelectedView(false);
            mStoppedContainer.setSelectedView(false);
            mNotCommunicatingContainer.setSelectedView(false);
            mInactiveContainer.setSelectedView(false);
            mAllAssetContainer.setSelectedView(true);
            mAllAssetContainer.setSelectedIndexColor(R.drawable.shape_all_index);

            mActiveContainer.setEnableView(true);
            mIdleContainer.setEnableView(true);
            mStoppedContainer.setEnableView(true);
            mNotCommunicatingContainer.setEnableView(true);
            mInactiveContainer.setEnableView(true);
            mAllAssetContainer.setEnableView(false);
        }

        // The listener is optional; without one, the tabs still change their look. It runs after
        // the visuals are updated, so a listener that calls getSelected sees the new index.
        if (mAssetStatusListener != null) {
            mAssetStatusListener.onSwitch(mSelected);
        }
    }

    /**
     * Reads the first and last children of the section container and logs whether the all-assets
     * tab is shown, without changing any state. When called from the constructor, this view has no
     * parent yet, so isShown returns false.
     */
    private void checkSectionViewVisibility() {
        int count = mAssetsContainer.getChildCount();
        View firstSection = mAssetsContainer.getChildAt(0);
        View lastSection = mAssetsContainer.getChildAt(count - 1);

        Logger.i(" count section :" + count + "---" + firstSection.getVisibility());

        if (firstSection != null && lastSection != null) {
            boolean isSectionViewVisible = mAllAssetContainer.isShown();
            if (!isSectionViewVisible) {
                Logger.i(" isSectionViewVisible  : false");

            } else {
                Logger.i(" isSectionViewVisible  : true");
            }
        } else {
            Logger.w(" firstSection is null or lastSection is null ");
        }
    }

    private boolean isSectionViewVisible(View view) {
        Rect scrollBounds = new Rect();
        mHorizontalScrollView.getHitRect(scrollBounds);
        if (view.getGlobalVisibleRect(scrollBounds)) {
            return true;
        } else
            return false;
    }

    /**
     * Holds one listener. A new call replaces the previous one, and passing null removes it, which
     * the null check in switchToTab allows for.
     */
    public void setOnSwitchListener(AssetStatusListener assetStatusListener) {
        mAssetStatusListener = assetStatusListener;
    }

    /**
     * onSwitch receives the stored mSelected value, normally one of the SWITCH_TO_ constants.
     */
    public interface AssetStatusListener {
        void onSwitch(int selected);
    }

    /**
     * Returns the last index passed to switchToTab, or 0 if no switch has happened since
     * construction.
     */
    public int getSelected() {
        return mSelected;
    }
}
