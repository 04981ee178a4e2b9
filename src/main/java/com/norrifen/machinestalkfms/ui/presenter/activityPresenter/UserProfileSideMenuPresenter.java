/*
 * Wires a side-menu view to an ImagePicker so the hosting activity can pick a profile image
 * cropped to a square. The constructor builds the picker first, so onPickImage and
 * handleActivityResult can be called as soon as the presenter exists. onPickImage starts a pick
 * from the given source. The activity must pass its onActivityResult data to handleActivityResult
 * so the picker can finish and report to the listener.
 */
package com.norrifen.machinestalkfms.ui.presenter.activityPresenter;

import android.app.Activity;
import android.content.Intent;

import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.UserProfileSideMenuView;
import com.norrifen.machinestalkfms.util.ImageUtil.ImagePicker;
import com.norrifen.machinestalkfms.util.ImageUtil.OnImagePickedListener;

public class UserProfileSideMenuPresenter extends BasePresenter {

    private UserProfileSideMenuView mUserProfileSideMenuView;
    private Activity mActivity;
    private ImagePicker mImagePicker;
    private OnImagePickedListener mOnImagePickedListener;

    public UserProfileSideMenuPresenter(UserProfileSideMenuView userProfileSideMenuView, Activity activity
            , OnImagePickedListener onImagePickedListener) {
        this.mUserProfileSideMenuView = userProfileSideMenuView;
        this.mActivity = activity;
        this.mOnImagePickedListener = onImagePickedListener;
        prepareImagePicker();
        initializeServiceFactory();
    }

    private void prepareImagePicker() {
        mImagePicker = new ImagePicker(mActivity, null, mOnImagePickedListener);
        // The 1:1 crop aspect keeps every picked image square.
        mImagePicker.setWithImageCrop(1, 1);
    }

    public void onPickImage(int source) {
        mImagePicker.onPickImage(source);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        mImagePicker.handleActivityResult(requestCode, resultCode, data);
    }
}
