/*
 * Shows one image, given by URL, in a zoomable PhotoView inside a fragment. newInstance stores the
 * URL in the arguments bundle under "url", and onCreate reads it back. onCreateView then inflates
 * the layout and hands the URL to Glide, which loads it into the PhotoView asynchronously.
 */
package com.allavan.crmclientapp.android.modules.jyfw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.allavan.crmclientapp.android.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoFragment extends Fragment {

    private PhotoView photoView;

    private String  imageUrl;

    /**
     * Create the fragment through this factory rather than the constructor. onCreate reads the URL
     * from the arguments, and with no bundle set getArguments returns null, so the getString call
     * fails.
     */
    public static PhotoFragment newInstance(String url) {
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        imageUrl = bundle.getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_img,container,false);

        //初始化PhotoView
        photoView = (PhotoView) view.findViewById(R.id.photoview);

        photoView.setScaleType(ImageView.ScaleType.CENTER);

        // long clicks are consumed without any action
        photoView.setOnLongClickListener(new View.OnLongClickListener()
        {

            @Override
            public boolean onLongClick(View v)
            {
                return true;
            }
        });

            // taps on the photo are ignored
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View v, float x, float y) {
                }
            });

        //调用Glide加载图片
        Glide.with(getActivity()).load(imageUrl).fitCenter().into(photoView);

        return view;
    }
}
