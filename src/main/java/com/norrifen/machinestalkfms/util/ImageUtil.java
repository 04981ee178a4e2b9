/*
 * Starts a camera or gallery pick from a fragment or activity, then turns the returned result into
 * a Bitmap, optionally centre-crops it, and passes it to a listener. A caller builds an
 * ImagePicker, may call setWithImageCrop, calls onPickImage, and must forward its own
 * onActivityResult arguments to handleActivityResult, because the request codes are private and
 * only that method recognises them.
 */
package com.norrifen.machinestalkfms.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.orhanobut.logger.Logger;

import java.io.IOException;

/**
 * Picks a picture from the camera or the gallery and hands it to a listener.
 */
public final class ImageUtil {

    /**
     * onPickImage treats any value other than SOURCE_CAMERA as the gallery.
     */
    public static final int SOURCE_CAMERA = 0;
    public static final int SOURCE_GALLERY = 1;

    private ImageUtil() {
        //No instance created
    }

    public interface OnImagePickedListener {
        void onImagePicked(Bitmap bitmap);
    }

    public static class ImagePicker {

        private static final int REQUEST_CAMERA = 7001;
        private static final int REQUEST_GALLERY = 7002;

        private final Activity mActivity;
        private final Fragment mFragment;
        private final OnImagePickedListener mListener;
        /**
         * Both stay zero until setWithImageCrop runs, and a zero or negative value in either one
         * turns cropping off.
         */
        private int mAspectX;
        private int mAspectY;

        public ImagePicker(Activity activity, Fragment fragment, OnImagePickedListener listener) {
            mActivity = activity;
            mFragment = fragment;
            mListener = listener;
        }

        /**
         * The picked image is cropped to this aspect ratio, centred.
         */
        public void setWithImageCrop(int aspectX, int aspectY) {
            mAspectX = aspectX;
            mAspectY = aspectY;
        }

        public void onPickImage(int source) {
            Intent intent;
            int requestCode;
            if (source == SOURCE_CAMERA) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                requestCode = REQUEST_CAMERA;
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                requestCode = REQUEST_GALLERY;
            }
            // A given fragment starts the pick so that the result reaches its own
            // onActivityResult; otherwise mActivity must be non-null.
            if (mFragment != null) {
                mFragment.startActivityForResult(intent, requestCode);
            } else {
                mActivity.startActivityForResult(intent, requestCode);
            }
        }

        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            Bitmap bitmap = null;
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == REQUEST_GALLERY) {
                Uri uri = data.getData();
                try {
                    // Decoding uses the activity's content resolver even in fragment mode, so
                    // mActivity must be set either way; a read failure is logged and the pick is
                    // dropped.
                    bitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), uri);
                } catch (IOException e) {
                    Logger.i("picked image not read :" + e.getMessage());
                    return;
                }
            }
            if (bitmap != null && mListener != null) {
                mListener.onImagePicked(crop(bitmap));
            }
        }

        private Bitmap crop(Bitmap bitmap) {
            if (mAspectX <= 0 || mAspectY <= 0) {
                return bitmap;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Compares the two ratios by cross-multiplying. For example, 400x300 at 1:1 gives 400
            // > 300, so width becomes 300 and the cut starts 50 pixels from the left. A 200x400
            // image at 16:9 keeps width 200, and integer division gives height 200*9/16 = 112 at
            // offset (400-112)/2 = 144.
            if (width * mAspectY > height * mAspectX) {
                width = height * mAspectX / mAspectY;
            } else {
                height = width * mAspectY / mAspectX;
            }
            return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        }
    }
}
