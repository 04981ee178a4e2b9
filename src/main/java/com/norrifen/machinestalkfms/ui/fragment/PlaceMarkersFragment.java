/*
 * Lists place markers in a RecyclerView with toolbar search, and starts the map screen for the
 * marker the user taps. onCreateView creates the presenter and passes this screen's menu index to
 * the host MainActivity ahead of the base view creation. onViewCreated requests cached markers,
 * which return through dataReceived along with the progress callbacks. The search listener filters
 * the adapter held in the field at that moment, which dataReceived replaces on each non-empty
 * result.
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
import com.norrifen.machinestalkfms.adapters.PlaceMarker.PlaceMarkerClickListener;
import com.norrifen.machinestalkfms.adapters.PlaceMarker.PlaceMarkerItemView;
import com.norrifen.machinestalkfms.adapters.PlaceMarker.PlaceMarkerListAdapter;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.norrifen.machinestalkfms.models.PlaceMarkerEntity;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;
import com.norrifen.machinestalkfms.ui.activities.MapActivity;
import com.norrifen.machinestalkfms.ui.presenter.fragmentPresenter.PlaceMarkerListPresenter;
import com.norrifen.machinestalkfms.ui.views.fragmentViews.PlaceMarkerListView;
import com.norrifen.machinestalkfms.util.Util;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PlaceMarkersFragment extends BaseFragment implements PlaceMarkerListView, PlaceMarkerClickListener {

    private View mProgressView;

    private PlaceMarkerListAdapter mPlaceMarkerListAdapter;
    private PlaceMarkerListPresenter mPlaceMarkerListPresenter;

    /**
     * Empty at construction so initView's adapter has a list; dataReceived swaps the reference for
     * the presenter's list.
     */
    private List<PlaceMarkerEntity> mPlaceMarkerList;
    /**
     * Shared by every adapter this fragment creates, so it is kept across adapter replacement.
     */
    private MultiSelector mMultiSelector;

    private RecyclerView mPlaceMarkerListRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private GenericTextView mEmptyTextView;

    private Toolbar mToolbar;


    public PlaceMarkersFragment(){
        this.mPlaceMarkerList = new ArrayList<>();
        this.mMultiSelector = new MultiSelector();
    }

    @Override
    public int getLayoutView() {
        return R.layout.view_place_marker_list;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView(View view) {
        mProgressView = view.findViewById(R.id.view_placemarker_progress_bar);
        mPlaceMarkerListRecyclerView = view.findViewById(R.id.view_placemarker_list_fragment_recycler_view);
        mEmptyTextView = view.findViewById(R.id.view_placemarker_list_fragment_empty_text_view);
        // Views
        mToolbar = getBaseActivity().findViewById(R.id.view_main_toolbar);
        mToolbar.setTitle(R.string.place_marks_fragment_title);

        // Linear Layout
        mLayoutManager = new LinearLayoutManager(getActivity());
        mPlaceMarkerListRecyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mPlaceMarkerListRecyclerView.getContext(), mLayoutManager.getOrientation());
        mPlaceMarkerListRecyclerView.addItemDecoration(itemDecoration);

        // List Animation
        mPlaceMarkerListRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Adapter
        mPlaceMarkerListAdapter = new PlaceMarkerListAdapter(mPlaceMarkerList, this, mMultiSelector);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu and the search item gets set up.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created ahead of onViewCreated, which depends on it. The cast below fails with
        // ClassCastException unless the host is MainActivity.
        mPlaceMarkerListPresenter = new PlaceMarkerListPresenter(getBaseActivity(), this);

        ((MainActivity) getBaseActivity()).onItemClick(BaseActivity.PLACE_MARKS_MENU_INDEX, false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts only after the fragment's view exists.
        mPlaceMarkerListPresenter.getPlaceMarkerFromCache();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);

        MenuItem refreshItem = menu.findItem(R.id.action_refresh);
        // This screen keeps the menu's search action and hides its refresh action.
        refreshItem.setVisible(false);

        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        // Connects the SearchView to the searchable configuration declared for the host activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        // Sets the private cursor drawable field of TextView on the search input through
        // reflection. Any exception is ignored, so the platform cursor remains if the field cannot
        // be set.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.search_view_cursor_color); // Sets the search cursor drawable via reflection
        } catch (Exception e) {
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning true means SearchView performs no default submit action beyond this
                // focus change.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Runs per keystroke against the current adapter field. Returning false leaves
                // SearchView's own handling in effect.
                mPlaceMarkerListAdapter.getFilter().filter(s);
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void setList(String message) {

    }

    @Override
    public void dataReceived(List<PlaceMarkerEntity> placeMarkerEntities) {
        // When the list has items, it replaces mPlaceMarkerList, and a new adapter is built and
        // attached. Null or empty input shows the empty text only if the held list is empty too.
        // For example, 4 markers then an empty result leave the 4 markers on screen.
        if (placeMarkerEntities != null && placeMarkerEntities.size() > 0) {
            mPlaceMarkerList = placeMarkerEntities;
            mPlaceMarkerListAdapter = new PlaceMarkerListAdapter(mPlaceMarkerList, this, mMultiSelector);
            mPlaceMarkerListRecyclerView.setAdapter(mPlaceMarkerListAdapter);
            mPlaceMarkerListAdapter.notifyDataSetChanged();
        } else if (mPlaceMarkerList == null || mPlaceMarkerList.size() == 0) {
            mEmptyTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onPlaceMarksItemClick(View view, int position) {
        // The marker is read from the tapped row view, not fetched from the list by position.
        PlaceMarkerEntity placeMarkerEntity = ((PlaceMarkerItemView) view).getPlaceMarkerItem();
        Intent intent = new Intent(getActivity(), MapActivity.class);
        // The map activity must read this exact extra key to get the marker.
        intent.putExtra("MapPlaceMarksEntity", placeMarkerEntity);
        startActivity(intent);
    }

    @Override
    public boolean onPlaceMarksItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showProgress() {
        // Calls made before the progress view is looked up are skipped.
        if (mProgressView == null) return;
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (mProgressView == null) return;
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i("Place marks fragment : onPause");
        // Hides the soft keyboard left open by the search field when the fragment pauses.
        Util.hideSoftKeyboard(getBaseActivity());
    }
}
