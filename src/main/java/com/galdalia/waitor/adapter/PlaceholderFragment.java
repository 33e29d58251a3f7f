/*
 * Shows a single image in a fragment. newInstance stores the image URL in the fragment's
 * arguments, and onCreateView inflates the page layout and loads that URL into its image view with
 * Glide. The arguments must be set through newInstance before the view is created, because
 * getArguments() returns null otherwise.
 */
package com.galdalia.waitor.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment extends Fragment {
    public PlaceholderFragment() {
    }

    public static PlaceholderFragment newInstance(String imgurl) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        // The URL is stored under the key "section_number", and onCreateView reads it back with
        // the same key.
        args.putString("section_number", imgurl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.viewpager_imageview, null);
        LinearLayout llimg = (LinearLayout) rootView.findViewById(R.id.linea_viewpager);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.guide_item_iv);
        Glide.with(this).load(getArguments().getString("section_number")).into(imageView);

        return rootView;    
    }
}
