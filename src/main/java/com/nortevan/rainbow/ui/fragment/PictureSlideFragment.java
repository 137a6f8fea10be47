package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.viewpagerlibrary.PhotoView;
import com.nortevan.rainbow.utils.ImageUtils;

/**
 * One page of the sheet-music pager: a single zoomable image loaded from its address.
 */
public class PictureSlideFragment extends Fragment {

    private static final String ARG_URL = "url";

    private String mUrl;

    public static PictureSlideFragment newInstance(String url) {
        PictureSlideFragment fragment = new PictureSlideFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getArguments() == null ? null : getArguments().getString(ARG_URL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_picture_slide, container, false);
        PhotoView photoView = (PhotoView) root.findViewById(R.id.pv_picture);
        // Score pages are read zoomed in.
        photoView.enable();
        ImageUtils.loadImage(this, mUrl, photoView, R.drawable.default_image);
        return root;
    }
}
