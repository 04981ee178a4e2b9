/*
 * Shows the locally stored assets in a list split into six status tabs: moving, idle, stopped, not
 * communicating, inactive and all. It also gives each tab an icon, a colored title bar and a
 * search box that filters the visible list. While the view is built, a background task queries the
 * database once per status string and stores each result in a volatile field. A non-empty list
 * handed to dataReceived becomes the all-assets list and selects that tab. switchToTab reads the
 * cached list for a tab, binds a new adapter over it and restyles all six containers, and tapping
 * a row opens the map screen for that asset.
 */
package com.norrifen.machinestalkfms.ui.fragment;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.adapters.AssetAdapter.AssetClickListener;
import com.norrifen.machinestalkfms.adapters.AssetAdapter.AssetItemView;
import com.norrifen.machinestalkfms.adapters.AssetAdapter.AssetListAdapter;
import com.norrifen.machinestalkfms.components.AssetItemMapView;
import com.norrifen.machinestalkfms.components.AssetListStatusView;
import com.norrifen.machinestalkfms.components.AssetsStatusView;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.norrifen.machinestalkfms.components.SearchAssetView;
import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;
import com.norrifen.machinestalkfms.ui.activities.MapActivity;
import com.norrifen.machinestalkfms.ui.presenter.fragmentPresenter.AssetsListPresenter;
import com.norrifen.machinestalkfms.ui.views.fragmentViews.AssetsListView;
import com.norrifen.machinestalkfms.util.Util;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Acts as the presenter's view, the adapter's row-click listener and the listener for the status
 * and search components; several of those callbacks are left empty.
 */
public class AssetsFragment extends BaseFragment implements AssetsListView, AssetClickListener, AssetListStatusView.OnAssetListStatusListener, SearchAssetView.OnSearchClickListener {

    private AssetsListPresenter mAssetsListPresenter;
    private RecyclerView mAssetsRecyclerView;
    private View mProgressView;
    private GenericTextView mEmptyTextView;
    private GenericTextView mStatusTextView;
    private LinearLayoutManager mLayoutManager;
    /**
     * The six status tabs; each gets its icon in initAssets and its click route to switchToTab in
     * initEvent.
     */
    private AssetItemMapView mActiveContainer;
    private AssetItemMapView mIdleContainer;
    private AssetItemMapView mStoppedContainer;
    private AssetItemMapView mNotCommunicatingContainer;
    private AssetItemMapView mInactiveContainer;
    private AssetItemMapView mAllAssetContainer;
    private AssetListAdapter mAssetListAdapter;
    /**
     * One selector instance is passed to every adapter that switchToTab and dataReceived create,
     * so it outlives each adapter and tab switch.
     */
    private MultiSelector mMultiSelector = new MultiSelector();
    private Toolbar mToolbar;
    private LinearLayout mStatusContainerLinearLayout;
    /**
     * Shown by checkListAsset whenever the current tab's list is null or empty.
     */
    private LinearLayout mNoRecordsFoundLayout;
    /**
     * Written by database callbacks during the background load and read on the main thread by
     * switchToTab; volatile makes those writes visible across threads. Each field stays null until
     * its query has delivered.
     */
    private volatile List<AssetEntity> mIdleAssetList;
    private volatile List<AssetEntity> mStoppedAssetList;
    private volatile List<AssetEntity> mActiveAssetList;
    private volatile List<AssetEntity> mInactiveAssetList;
    private volatile List<AssetEntity> mNotCommAssetList;
    private volatile List<AssetEntity> mAllAssetList;
    /**
     * Last index given to switchToTab; it is read nowhere else.
     */
    private int mSelected = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never called and the search box is
        // never added.
        setHasOptionsMenu(true);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.i("asset fragment displayed ");
        ((MainActivity) getBaseActivity()).onItemClick(BaseActivity.ASSETS_MENU_INDEX, false);
        // The base class inflates getLayoutView, then runs initView and initEvent in that order.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutView() {
        return R.layout.view_assets_fragment;
    }

    @Override
    public void initView(View rootView) {
        Logger.i("asset fragment init view ");
        // The presenter must exist before onViewCreated, which asks it for cached assets.
        mAssetsListPresenter = new AssetsListPresenter(this, getBaseActivity());
        mProgressView = rootView.findViewById(R.id.view_asset_fragment_progress_bar);
        mAssetsRecyclerView = rootView.findViewById(R.id.view_asset_list_fragment_recycler_view);
        mEmptyTextView = rootView.findViewById(R.id.view_asset_list_fragment_empty_text_view);
        mActiveContainer = rootView.findViewById(R.id.view_asset_list_fragment_active_container);
        mIdleContainer = rootView.findViewById(R.id.view_asset_list_fragment_idle_container);
        mStoppedContainer = rootView.findViewById(R.id.view_asset_status_stopped_container);
        mNotCommunicatingContainer = rootView.findViewById(R.id.view_asset_list_fragment_not_communicating_container);
        mInactiveContainer = rootView.findViewById(R.id.view_asset_list_fragment_inactive_container);
        mAllAssetContainer = rootView.findViewById(R.id.view_asset_list_fragment_status_all);
        mStatusContainerLinearLayout = rootView.findViewById(R.id.view_asset_list_container);
        mStatusTextView = rootView.findViewById(R.id.view_asset_list_fragment_asset_status);
        mNoRecordsFoundLayout = rootView.findViewById(R.id.view_asset_list_fragment_no_record_layout);
        // The toolbar belongs to the activity layout, so it is looked up there rather than in
        // rootView.
        mToolbar = getBaseActivity().findViewById(R.id.view_main_toolbar);
        mToolbar.setTitle(R.string.assets_fragment_title);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // A RecyclerView lays out no rows until it has a layout manager.
        mAssetsRecyclerView.setLayoutManager(mLayoutManager);
        initAssets();
    }

    /**
     * Starts the background load, then sets every container to its first look: its icon, its
     * counter hidden, and the all-assets tab marked selected with the primary color and its title.
     * No adapter is bound here; rows appear once a list reaches dataReceived or a tab is tapped.
     */
    private void initAssets() {
        GetAssetTask getAssetTask = new GetAssetTask();
        // execute runs doInBackground on a worker thread, so the styling below does not wait for
        // the load.
        getAssetTask.execute();
        mActiveContainer.setImageBackground(R.drawable.car_active);
        mIdleContainer.setImageBackground(R.drawable.car_idle);
        mStoppedContainer.setImageBackground(R.drawable.car_stopped);
        mNotCommunicatingContainer.setImageBackground(R.drawable.car_notcom);
        mInactiveContainer.setImageBackground(R.drawable.car_inactive);
        mAllAssetContainer.setImageBackground(R.drawable.car_all_norrifen);
        mActiveContainer.setCounterInvisible();
        mIdleContainer.setCounterInvisible();
        mStoppedContainer.setCounterInvisible();
        mNotCommunicatingContainer.setCounterInvisible();
        mInactiveContainer.setCounterInvisible();
        mAllAssetContainer.setCounterInvisible();
        mAllAssetContainer.setSelectedView(true);
        mAllAssetContainer.setSelectedIndexColor(R.drawable.shape_all_index);
        mStatusContainerLinearLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mStatusTextView.setText(R.string.asset_fragment_all_group_title);
        mIdleContainer.setSelectedView(false);
        mStoppedContainer.setSelectedView(false);
        mNotCommunicatingContainer.setSelectedView(false);
        mInactiveContainer.setSelectedView(false);
        mActiveContainer.setSelectedView(false);
    }

    @Override
    public void initEvent() {
        // Each container maps to one tab constant, and all routing goes through switchToTab.
        mActiveContainer.setOnAssetClickListener(() -> {
            Logger.i("active asset pressed ");
            switchToTab(AssetsStatusView.SWITCH_TO_ACTIVE);
        });

        mIdleContainer.setOnAssetClickListener(() -> {
            Logger.i("idle asset pressed ");
            switchToTab(AssetsStatusView.SWITCH_TO_IDLE);
        });

        mStoppedContainer.setOnAssetClickListener(() -> {
            Logger.i("stopped asset pressed ");
            switchToTab(AssetsStatusView.SWITCH_TO_STOPPED);
        });

        mNotCommunicatingContainer.setOnAssetClickListener(() -> {
            Logger.i("not communicated asset pressed ");
            switchToTab(AssetsStatusView.SWITCH_TO_NOT_COMMUNICATING);
        });

        mInactiveContainer.setOnAssetClickListener(() -> {
            Logger.i("inactive asset pressed ");
            switchToTab(AssetsStatusView.SWITCH_TO_INACTIVE);
        });

        mAllAssetContainer.setOnAssetClickListener(() -> {
            Logger.i("all asset pressed ");
            switchToTab(AssetsStatusView.SWITCH_TO_ALL);
        });
    }

    /**
     * Each branch picks the list cached for the tab and shows the no-records layout if it is null
     * or empty. It then binds a new adapter over the list and restyles the six containers. The
     * chosen one is selected with its index shape, bar color and title, and disabled; the other
     * five are deselected and enabled. Any index matching none of the first five constants falls
     * to the all-assets branch. Example: tapping idle before its query has delivered gives a null
     * list, so the no-records layout shows and the idle container is disabled.
     */
    public void switchToTab(int index) {
        mSelected = index;
        Logger.d(" mSelected value : " + mSelected);
        if (mSelected == AssetsStatusView.SWITCH_TO_ACTIVE) {
            Logger.d(" SWITCH_TO_ACTIVE value : 0");
            List<AssetEntity> activeAssetList = getActiveAssetList();
            mAssetListAdapter = new AssetListAdapter(activeAssetList, this, mMultiSelector);
            checkListAsset(activeAssetList);
            mAssetsRecyclerView.setAdapter(mAssetListAdapter);
            mAssetListAdapter.notifyDataSetChanged();
            mActiveContainer.setSelectedView(true);
            mActiveContainer.setSelectedIndexColor(R.drawable.shape_active_index);
            mStatusContainerLinearLayout.setBackgroundColor(getResources().getColor(R.color.assets_active_status_color));
            mStatusTextView.setText(R.string.asset_fragment_moving_group_title);
            mIdleContainer.setSelectedView(false);
            mStoppedContainer.setSelectedView(false);
            mNotCommunicatingContainer.setSelectedView(false);
            mInactiveContainer.setSelectedView(false);
            mAllAssetContainer.setSelectedView(false);

            // Disabling the container already shown keeps a second tap from rebuilding the same
            // list.
            mActiveContainer.setEnableView(false);
            mIdleContainer.setEnableView(true);
            mStoppedContainer.setEnableView(true);
            mNotCommunicatingContainer.setEnableView(true);
            mInactiveContainer.setEnableView(true);
            mAllAssetContainer.setEnableView(true);
        } else if (mSelected == AssetsStatusView.SWITCH_TO_IDLE) {
            Logger.d(" SWITCH_TO_IDLE value : 1 ");
            List<AssetEntity> idleAssetList = getIdleAssetList();
            checkListAsset(idleAssetList);
            mAssetListAdapter = new AssetListAdapter(idleAssetList, this, mMultiSelector);
            mAssetsRecyclerView.setAdapter(mAssetListAdapter);
            mAssetListAdapter.notifyDataSetChanged();
            mActiveContainer.setSelectedView(false);
            mIdleContainer.setSelectedView(true);
            mIdleContainer.setSelectedIndexColor(R.drawable.shape_idle_index);
            mStatusContainerLinearLayout.setBackgroundColor(getResources().getColor(R.color.assets_idle_status_color));
            mStatusTextView.setText(R.string.asset_fragment_idle_group_title);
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
        } else if (AssetsStatusView.SWITCH_TO_STOPPED == mSelected) {
            Logger.d(" SWITCH_TO_STOPPED value :2 ");
            List<AssetEntity> stoppedAssetList = getStoppedAssetList();
            checkListAsset(stoppedAssetList);
            mAssetListAdapter = new AssetListAdapter(stoppedAssetList, this, mMultiSelector);
            mAssetsRecyclerView.setAdapter(mAssetListAdapter);
            mAssetListAdapter.notifyDataSetChanged();
            mActiveContainer.setSelectedView(false);
            mIdleContainer.setSelectedView(false);
            mStoppedContainer.setSelectedView(true);
            mStoppedContainer.setSelectedIndexColor(R.drawable.shape_stopped_index);
            mStatusContainerLinearLayout.setBackgroundColor(getResources().getColor(R.color.assets_stopped_status_color));
            mStatusTextView.setText(R.string.asset_fragment_stopped_group_title);
            mNotCommunicatingContainer.setSelectedView(false);
            mInactiveContainer.setSelectedView(false);
            mAllAssetContainer.setSelectedView(false);

            mActiveContainer.setEnableView(true);
            mIdleContainer.setEnableView(true);
            mStoppedContainer.setEnableView(false);
            mNotCommunicatingContainer.setEnableView(true);
            mInactiveContainer.setEnableView(true);
            mAllAssetContainer.setEnableView(true);
        } else if (AssetsStatusView.SWITCH_TO_NOT_COMMUNICATING == mSelected) {
            Logger.d(" SWITCH_TO_NOT_COMMUNICATING value : 3 ");
            List<AssetEntity> notCommAssetList = getNotCommAssetList();
            checkListAsset(notCommAssetList);
            mAssetListAdapter = new AssetListAdapter(notCommAssetList, this, mMultiSelector);
            mAssetsRecyclerView.setAdapter(mAssetListAdapter);
            mAssetListAdapter.notifyDataSetChanged();
            mActiveContainer.setSelectedView(false);
            mIdleContainer.setSelectedView(false);
            mStoppedContainer.setSelectedView(false);
            mNotCommunicatingContainer.setSelectedView(true);
            mNotCommunicatingContainer.setSelectedIndexColor(R.drawable.shape_not_comm_index);
            mStatusContainerLinearLayout.setBackgroundColor(getResources().getColor(R.color.assets_not_communicating_status_color));
            mStatusTextView.setText(R.string.asset_fragment_not_communicated_group_title);
            mInactiveContainer.setSelectedView(false);
            mAllAssetContainer.setSelectedView(false);

            mActiveContainer.setEnableView(true);
            mIdleContainer.setEnableView(true);
            mStoppedContainer.setEnableView(true);
            mNotCommunicatingContainer.setEnableView(false);
            mInactiveContainer.setEnableView(true);
            mAllAssetContainer.setEnableView(true);
        } else if (AssetsStatusView.SWITCH_TO_INACTIVE == mSelected) {
            Logger.d(" SWITCH_TO_INACTIVE value : 4 ");
            List<AssetEntity> inactiveAssetList = getInactiveAssetList();
            checkListAsset(inactiveAssetList);
            mAssetListAdapter = new AssetListAdapter(inactiveAssetList, this, mMultiSelector);
            mAssetsRecyclerView.setAdapter(mAssetListAdapter);
            mAssetListAdapter.notifyDataSetChanged();
            mActiveContainer.setSelectedView(false);
            mIdleContainer.setSelectedView(false);
            mStoppedContainer.setSelectedView(false);
            mNotCommunicatingContainer.setSelectedView(false);
            mInactiveContainer.setSelectedView(true);
            mInactiveContainer.setSelectedIndexColor(R.drawable.shape_inactive_index);
            mStatusContainerLinearLayout.setBackgroundColor(getResources().getColor(R.color.assets_inactive_status_color));
            mStatusTextView.setText(R.string.asset_fragment_inactive_group_title);
            mAllAssetContainer.setSelectedView(false);

            mActiveContainer.setEnableView(true);
            mIdleContainer.setEnableView(true);
            mStoppedContainer.setEnableView(true);
            mNotCommunicatingContainer.setEnableView(true);
            mInactiveContainer.setEnableView(false);
            mAllAssetContainer.setEnableView(true);
        } else {
            Logger.d(" SWITCH_TO_ALL value : 5 ");
            List<AssetEntity> allAssetList = getAllAssetList();
            checkListAsset(allAssetList);
            mAssetListAdapter = new AssetListAdapter(allAssetList, this, mMultiSelector);
            mAssetsRecyclerView.setAdapter(mAssetListAdapter);
            mAssetListAdapter.notifyDataSetChanged();
            mActiveContainer.setSelectedView(false);
            mIdleContainer.setSelectedView(false);
            mStoppedContainer.setSelectedView(false);
            mNotCommunicatingContainer.setSelectedView(false);
            mInactiveContainer.setSelectedView(false);
            mAllAssetContainer.setSelectedView(true);
            mAllAssetContainer.setSelectedIndexColor(R.drawable.shape_all_index);
            mStatusContainerLinearLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            mStatusTextView.setText(R.string.asset_fragment_all_group_title);

            mActiveContainer.setEnableView(true);
            mIdleContainer.setEnableView(true);
            mStoppedContainer.setEnableView(true);
            mNotCommunicatingContainer.setEnableView(true);
            mInactiveContainer.setEnableView(true);
            mAllAssetContainer.setEnableView(false);
        }
        // Asks the activity to rebuild its options menu, which runs onCreateOptionsMenu again and
        // creates a new search view. Any exception, such as a null activity after detach, is
        // ignored.
        try {
        getActivity().invalidateOptionsMenu();}
        catch(Exception e){

        }
    }

    @Override
    public boolean onAssetItemLongClick(View view, int position) {
        return false;
    }

    /**
     * Left empty; tab switches arrive through the container listeners set in initEvent.
     */
    @Override
    public void onSwitch(int index) {

    }

    @Override
    public void onItemClick(AssetEntity assetEntity) {

    }

    @Override
    public void onItemEmpty() {

    }

    @Override
    public void setList(String setter) {

    }


    @Override
    public void onResume() {
        Logger.i("asset fragment on resume ");
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so initView has already created the presenter.
        mAssetsListPresenter.getAssetsFromCache();
    }

    @Override
    public void dataReceived(List<AssetEntity> data) {
        // A null or empty delivery changes nothing and keeps whatever list and tab are shown.
        if (data == null || data.size() <= 0) {
            return;
        }
        mAssetListAdapter = new AssetListAdapter(data, this, mMultiSelector);
        mAssetsRecyclerView.setAdapter(mAssetListAdapter);
        mAssetListAdapter.notifyDataSetChanged();
        // The delivered list is every stored asset, so it becomes mAllAssetList, which tab 5's
        // adapter then shows, even if the background load has not filled it yet.
        mAllAssetList = data;
        // Also restyles the six containers for the all-assets tab and rebuilds the menu.
        switchToTab(AssetsStatusView.SWITCH_TO_ALL);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Inflates the shared main menu and hides its refresh action on this screen.
        inflater.inflate(R.menu.main, menu);
        menu.findItem(R.id.action_refresh).setVisible(false);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Links the search view to the host activity's searchable configuration, which the system
        // looks up by the activity's component name.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        // If the private field is missing or inaccessible on the running platform, the exception
        // is swallowed and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class
                    .getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(
                    searchTextView,
                    R.drawable.search_view_cursor_color); // Sets a custom cursor drawable on the search text field via reflection
        } catch (Exception e) {
        }
        // Submitting only drops focus from the field and returns true, so the SearchView treats
        // the query as handled and launches no search intent. Filtering happens as the text
        // changes.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Reads the field at each keystroke, so it filters whichever tab's adapter is
                // current. There is none before the first data or tab switch.
                if (mAssetListAdapter != null) mAssetListAdapter.getFilter().filter(s);
                // Returning false leaves the SearchView to its default handling of text changes.
                return false;
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showProgress() {
        // The field is set in initView; before that runs, the call does nothing.
        if (mProgressView == null) {
            return;
        }
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (mProgressView == null) {
            return;
        }
        // GONE also frees the space the bar took in the layout.
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String message) {
        // Failures are only logged; the list and the progress view stay as they are.
        Logger.i(" failed :" + message);
    }

    @Override
    public void onAssetItemClick(View v, int position) {
        // The cast assumes every row view the adapter reports is an AssetItemView; position is not
        // used.
        AssetItemView assetItemView = (AssetItemView) v;
        AssetEntity item = assetItemView.getAssetItem();
        // A row with no bound asset does nothing when tapped.
        if (item == null) {
            return;
        }

        Logger.i("asset navigate to map :" + item.toString());
        Intent intent = new Intent(getActivity(), MapActivity.class);
        // The entity travels as an intent extra under this key, so the map screen must read it
        // back with the same key.
        intent.putExtra("MapAssetEntity", item);
        startActivity(intent);
    }

    @Override
    public void OnAssetSearch(CharSequence text) {
        Logger.d("OnAssetSearch search for :" + text.toString());
        // Same filtering as typing in the menu search box, but fed by the search component.
        if (mAssetListAdapter != null) mAssetListAdapter.getFilter().filter(text.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i("Asset fragment : onPause");
        // Closes the soft keyboard so it does not stay open after the fragment pauses.
        Util.hideSoftKeyboard(getBaseActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the GetAssetTask worker thread. Each status query stores its result in the matching
     * volatile field from its subscribe callback. When that callback runs depends on the DAO's
     * stream, so a field may still be null when a tab is first opened. The returned subscriptions
     * are not kept, and the lint suppression silences the warning for those ignored return values.
     */
    @SuppressLint("CheckResult")
    public void getAssetList() {
        // Moving assets fill the active list and so back the active tab.
        AppDatabase.getInstance(getActivity()).getAssetDao().getAssetsByStatus("Moving").subscribe(new Consumer<List<AssetEntity>>() {
            @Override
            public void accept(List<AssetEntity> AssetEntities) throws Exception {
                mActiveAssetList = AssetEntities;
            }
        });
        AppDatabase.getInstance(getActivity()).getAssetDao().getAssetsByStatus("Idle").subscribe(new Consumer<List<AssetEntity>>() {
            @Override
            public void accept(List<AssetEntity> AssetEntities) throws Exception {
                mIdleAssetList = AssetEntities;
            }
        });

        AppDatabase.getInstance(getActivity()).getAssetDao().getAssetsByStatus("Stopped").subscribe(new Consumer<List<AssetEntity>>() {
            @Override
            public void accept(List<AssetEntity> AssetEntities) throws Exception {
                mStoppedAssetList = AssetEntities;
            }
        });

        AppDatabase.getInstance(getActivity()).getAssetDao().getAssetsByStatus("NotCommunicating").subscribe(new Consumer<List<AssetEntity>>() {
            @Override
            public void accept(List<AssetEntity> AssetEntities) throws Exception {
                mNotCommAssetList = AssetEntities;
            }
        });

        AppDatabase.getInstance(getActivity()).getAssetDao().getAssetsByStatus("Inactive").subscribe(new Consumer<List<AssetEntity>>() {
            @Override
            public void accept(List<AssetEntity> AssetEntities) throws Exception {
                mInactiveAssetList = AssetEntities;
            }
        });

        // A direct read that returns the list itself, so it runs on the calling worker thread.
        List<AssetEntity> assetEntities = AppDatabase.getInstance(getActivity()).getAssetDao().getAllAssets();
        // A null result keeps the previous list, for example one already set by dataReceived.
        // Otherwise this write replaces it, so the later of the two writes wins.
        if (assetEntities != null) {
            mAllAssetList = assetEntities;
        }
    }

    /**
     * A non-static inner task, so it holds the fragment and writes its fields directly.
     */
    class GetAssetTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            Logger.i("get drivers in background");
            // Skips the load if the task was cancelled before it started running.
            if (isCancelled()) {
                return null;
            }
            getAssetList();
            return null;
        }

        /**
         * Does nothing on completion. Loaded lists are read only when switchToTab next runs, so a
         * tab already on screen is not refreshed by the load.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }

    /**
     * Each getter returns the live field, which is null until its query has delivered.
     */
    public List<AssetEntity> getIdleAssetList() {
        return mIdleAssetList;
    }

    public List<AssetEntity> getStoppedAssetList() {
        return mStoppedAssetList;
    }

    public List<AssetEntity> getInactiveAssetList() {
        return mInactiveAssetList;
    }

    public List<AssetEntity> getNotCommAssetList() {
        return mNotCommAssetList;
    }

    public List<AssetEntity> getAllAssetList() {
        return mAllAssetList;
    }

    public List<AssetEntity> getActiveAssetList() {
        return mActiveAssetList;
    }

    /**
     * Example: a list of three assets hides the no-records layout, while a null or empty list
     * shows it. The RecyclerView itself is never hidden here.
     */
    private void checkListAsset(List<AssetEntity> list) {
        if (list != null && list.size() > 0){
            mNoRecordsFoundLayout.setVisibility(View.GONE);
        }else{
            mNoRecordsFoundLayout.setVisibility(View.VISIBLE);
        }
    }
}
