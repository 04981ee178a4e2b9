/*
 * Lists geofences in a searchable RecyclerView and opens the map screen for a tapped entry.
 * onCreateView builds the presenter and reports this screen's menu index to the host MainActivity
 * before the base class creates the view. onViewCreated then asks the presenter for cached
 * geofences, and the presenter answers through showProgress, hideProgress, dataReceived and
 * onFailure. Each non-empty result gets a new adapter, and the toolbar search box filters
 * whichever adapter is current.
 */
package com.norrifen.machinestalkfms.ui.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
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
import android.widget.TextView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.adapters.geofencesAdapter.GeoFenceClickListener;
import com.norrifen.machinestalkfms.adapters.geofencesAdapter.GeoFenceItemView;
import com.norrifen.machinestalkfms.adapters.geofencesAdapter.GeofenceListAdapter;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.norrifen.machinestalkfms.models.GeofenceEntity;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;
import com.norrifen.machinestalkfms.ui.activities.MapActivity;
import com.norrifen.machinestalkfms.ui.presenter.fragmentPresenter.GeoFencesListPresenter;
import com.norrifen.machinestalkfms.ui.views.fragmentViews.GeofencesListView;
import com.norrifen.machinestalkfms.util.Util;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GeoFencesFragment extends BaseFragment implements GeofencesListView, GeoFenceClickListener {

    private View mProgressView;

    private GeofenceListAdapter mGeoFencesListAdapter;
    private GeoFencesListPresenter mGeoFencesListPresenter;

    /**
     * Starts empty so initView can build an adapter right away; dataReceived replaces the
     * reference with the presenter's list instead of copying into it.
     */
    private List<GeofenceEntity> mGeoFencesList;
    private MultiSelector mMultiSelector;

    private RecyclerView mGeoFencesListRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private GenericTextView mEmptyTextView;

    private Toolbar mToolbar;


    public GeoFencesFragment(){
        this.mGeoFencesList = new ArrayList<>();
        this.mMultiSelector = new MultiSelector();
    }

    @Override
    public int getLayoutView() {
        return R.layout.view_geofences_list;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView(View view) {
        mProgressView = view.findViewById(R.id.view_geofences_progress_bar);
        mGeoFencesListRecyclerView = view.findViewById(R.id.view_geofences_list_fragment_recycler_view);
        mEmptyTextView = view.findViewById(R.id.view_geofences_list_fragment_empty_text_view);
        // Views
        mToolbar = getBaseActivity().findViewById(R.id.view_main_toolbar);
        mToolbar.setTitle(R.string.geo_fences_fragment_title);

        // Linear Layout
        mLayoutManager = new LinearLayoutManager(getActivity());
        mGeoFencesListRecyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mGeoFencesListRecyclerView.getContext(), mLayoutManager.getOrientation());
        mGeoFencesListRecyclerView.addItemDecoration(itemDecoration);

        // List Animation
        mGeoFencesListRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Adapter
        mGeoFencesListAdapter = new GeofenceListAdapter(mGeoFencesList, this, mMultiSelector);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the framework does not call onCreateOptionsMenu, and the search item
        // is not set up.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is built here because onViewCreated needs it. The cast on the next line
        // assumes the host is MainActivity; any other host throws ClassCastException.
        mGeoFencesListPresenter = new GeoFencesListPresenter(this, getBaseActivity());

        ((MainActivity) getBaseActivity()).onItemClick(BaseActivity.GEO_FENCES_MENU_INDEX, false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only after a view exists for the fragment.
        mGeoFencesListPresenter.getGeoFencesFromCache();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);

        MenuItem refreshItem = menu.findItem(R.id.action_refresh);
        // The shared main menu includes a refresh action that this screen hides.
        refreshItem.setVisible(false);

        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        // Writes TextView's private cursor drawable field on the search text. If the field is
        // missing or not accessible, the exception is dropped and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.search_view_cursor_color); // Sets the search cursor drawable via reflection
        } catch (Exception e) {
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning true marks the submit as handled, so SearchView takes no default
                // action; only focus is cleared.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every change. The field is read at call time, so after dataReceived
                // swaps adapters, the new one is filtered.
                mGeoFencesListAdapter.getFilter().filter(s);
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void setList(String message) {

    }


    @Override
    public void onGeoFenceItemClick(View view, int position) {
        // The entity is taken from the clicked row view, not looked up by position in
        // mGeoFencesList.
        GeofenceEntity geofenceEntity = ((GeoFenceItemView) view).getGeofenceItem();
        Intent intent = new Intent(getActivity(), MapActivity.class);
        // The started activity can read the entity only under this exact extra key.
        intent.putExtra("MapGeoFencesEntity", geofenceEntity);
        startActivity(intent);
    }

    @Override
    public boolean onGeoFenceItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showProgress() {
        Logger.i("get GeoFences showProgress :");
        // If the progress view has not been looked up yet, the call only logs.
        if (mProgressView == null) return;
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (mProgressView == null) return;
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void dataReceived(List<GeofenceEntity> geofenceEntities) {
        // A non-empty result replaces the list, wraps it in a new adapter and attaches it. A null
        // or empty result shows the empty text only when no earlier list had items. For example,
        // after a first call with 3 geofences, a later empty call leaves those 3 rows showing.
        if (geofenceEntities != null && geofenceEntities.size() > 0) {
            mGeoFencesList = geofenceEntities;
            mGeoFencesListAdapter = new GeofenceListAdapter(mGeoFencesList, this, mMultiSelector);
            mGeoFencesListRecyclerView.setAdapter(mGeoFencesListAdapter);
            mGeoFencesListAdapter.notifyDataSetChanged();
        } else if (mGeoFencesList == null || mGeoFencesList.size() == 0) {
            mEmptyTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String message) {
        // Only the progress bar changes on failure; the list and the empty text keep their state.
        Logger.i(" failed :" + message);
        if (mProgressView == null) return;
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i("Geo fences fragment : onPause");
        // Closes any soft keyboard the search field opened when the fragment leaves the
        // foreground.
        Util.hideSoftKeyboard(getBaseActivity());
    }
}
