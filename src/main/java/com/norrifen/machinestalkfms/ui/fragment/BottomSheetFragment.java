/*
 * Shows a bottom sheet with three photo actions (camera upload, gallery upload, remove photo) and
 * passes each tap to a listener supplied by the caller. onCreateView inflates the layout, looks up
 * the three buttons and attaches their click handlers through initEvent. The handlers read the
 * listener field only at tap time, so the setter may be called before or after the view exists.
 */
package com.norrifen.machinestalkfms.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrifen.machinestalkfms.R;

public class BottomSheetFragment extends BottomSheetDialogFragment
{
    /**
     * Stays null until setOnEditImageClickListener is called; while it is null, every button tap
     * is ignored.
     */
    private onEditImageClickListener mOnEditImageClickListener;

    private FloatingActionButton mUploadPhotoCameraButton;
    private FloatingActionButton mUploadPhotoGalleryButton;
    private FloatingActionButton mRemovePhotoButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is not attached to container here; the dialog hosting the sheet places it.
        View rootView = inflater.inflate(R.layout.view_edit_profile_pop_up_menu, container, false);

        mUploadPhotoCameraButton = rootView.findViewById(R.id.footer_edit_profile_picture_camera_image_view);
        mUploadPhotoGalleryButton = rootView.findViewById(R.id.footer_edit_profile_picture_gallery_image_view);
        mRemovePhotoButton = rootView.findViewById(R.id.footer_edit_profile_picture_remove_photo_image_view);

        // Event
        initEvent();

        return rootView;
    }

    /**
     * Must run after the three findViewById calls, because it calls setOnClickListener on each
     * button field.
     */
    private void initEvent()
    {
        mUploadPhotoCameraButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without a listener the tap does nothing and the sheet stays open.
                if (mOnEditImageClickListener != null)
                {
                    // The sheet is dismissed before the callback runs, so the callback starts with
                    // the sheet already closing.
                    dismiss();
                    mOnEditImageClickListener.onCameraUpload();
                }
            }
        });

        mUploadPhotoGalleryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mOnEditImageClickListener != null)
                {
                    dismiss();
                    mOnEditImageClickListener.onGalleryUpload();
                }
            }
        });

        mRemovePhotoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mOnEditImageClickListener != null)
                {
                    dismiss();
                    mOnEditImageClickListener.onRemoveImage();
                }
            }
        });
    }

    public void setOnEditImageClickListener(onEditImageClickListener onEditImageClickListener)
    {
        mOnEditImageClickListener = onEditImageClickListener;
    }

    /**
     * The host implements these three callbacks, and each one matches a single button in the
     * sheet.
     */
    public interface onEditImageClickListener
    {
        void onCameraUpload();

        void onGalleryUpload();

        void onRemoveImage();
    }
}
