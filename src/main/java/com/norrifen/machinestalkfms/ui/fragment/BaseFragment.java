/*
 * Template for screen fragments: onCreateView inflates the subclass's layout, then calls initView
 * with the root and then initEvent, so views exist before listeners are wired.
 */
package com.norrifen.machinestalkfms.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrifen.machinestalkfms.ui.activities.BaseActivity;

public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutView(),container,false);
        initView(view);
        initEvent();
        return view;
    }

    public abstract int getLayoutView();

    public abstract void initView(View view);

    public abstract void initEvent();

    public final BaseActivity getBaseActivity(){
        return (BaseActivity)getActivity();
    }
}
