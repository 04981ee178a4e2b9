/*
 * Shows the user's messages in a RecyclerView fed by a presenter. onCreateView creates the
 * presenter and reports the notifications menu index to the host MainActivity before the base
 * class builds the view. onViewCreated then asks the presenter for cached messages, and the
 * results come back through dataReceived, showProgress and hideProgress. Each non-empty result is
 * shown through a newly built adapter; an empty first result reveals a placeholder container.
 */
package com.norrifen.machinestalkfms.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.adapters.MessageAdapter.MessageClickListener;
import com.norrifen.machinestalkfms.adapters.MessageAdapter.MessageItemView;
import com.norrifen.machinestalkfms.adapters.MessageAdapter.MessageListAdapter;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.norrifen.machinestalkfms.models.MessageEntity;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;
import com.norrifen.machinestalkfms.ui.presenter.fragmentPresenter.MessagePresenter;
import com.norrifen.machinestalkfms.ui.views.fragmentViews.MessageView;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment implements MessageView, MessageClickListener {

    private View mProgressView;

    private MessageListAdapter mMessageListAdapter;
    private MessagePresenter mMessagePresenter;

    /**
     * Starts as an empty list so the adapter created in initView has something to wrap;
     * dataReceived later points it at the presenter's list.
     */
    private List<MessageEntity> mMessagesList;
    /**
     * The same selector is handed to each adapter built here, so it outlives adapter rebuilds.
     */
    private MultiSelector mMultiSelector;

    private RecyclerView mMessagesListRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private GenericTextView mEmptyTextView;
    private LinearLayout mEmptyListLinearLayout;

    private Toolbar mToolbar;

    public NotificationFragment() {
        mMessagesList = new ArrayList<>();
        mMultiSelector = new MultiSelector();
    }

    @Override
    public int getLayoutView() {
        return R.layout.view_messages_fragment;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView(View view) {
        mProgressView = view.findViewById(R.id.view_message_fragment_progress_bar);

        mMessagesListRecyclerView = view.findViewById(R.id.view_message_fragment_recycler_view);
        mEmptyTextView = view.findViewById(R.id.view_message_fragment_empty_text_view);
        mEmptyListLinearLayout = view.findViewById(R.id.view_message_fragment_empty_list_container);
        // Views
        mToolbar = getBaseActivity().findViewById(R.id.view_main_toolbar);
        mToolbar.setTitle(R.string.notification_fragment_title);

        // Linear Layout
        mLayoutManager = new LinearLayoutManager(getActivity());
        mMessagesListRecyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mMessagesListRecyclerView.getContext(), mLayoutManager.getOrientation());
        mMessagesListRecyclerView.addItemDecoration(itemDecoration);

        // List Animation
        mMessagesListRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Adapter
        mMessageListAdapter = new MessageListAdapter(mMessagesList, this, mMultiSelector);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must exist before onViewCreated calls it. The following cast requires the host to be
        // MainActivity, or it throws ClassCastException.
        mMessagePresenter = new MessagePresenter(getBaseActivity(), this);

        ((MainActivity) getBaseActivity()).onItemClick(BaseActivity.NOTIFICATIONS_MENU_INDEX, false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading begins only after the view has been created.
        mMessagePresenter.getMessagesFromCache();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setList(String message) {

    }

    @Override
    public void onMessageItemClick(View view, int position) {
        MessageEntity messageEntity = ((MessageItemView) view).getMessageItem();
    }

    @Override
    public boolean onMessageItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void showProgress() {
        // Skips the update when the progress view has not been looked up.
        if (mProgressView == null) return;

        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (mProgressView == null) return;
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void dataReceived(List<MessageEntity> messageEntities) {
        // Non-empty input replaces the list and attaches a fresh adapter over it. Null or empty
        // input reveals the empty-list container only if the current list has no items. For
        // example, 5 messages followed by an empty result keep the 5 rows visible.
        if (messageEntities != null && messageEntities.size() > 0) {
            mMessagesList = messageEntities;
            mMessageListAdapter = new MessageListAdapter(mMessagesList, this, mMultiSelector);
            mMessagesListRecyclerView.setAdapter(mMessageListAdapter);
            mMessageListAdapter.notifyDataSetChanged();
        } else if (mMessagesList == null || mMessagesList.size() == 0) {
            mEmptyListLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
