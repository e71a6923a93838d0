package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.R;

/**
 * Shows a single image from the URI passed to the constructor. The URI is kept in the arguments,
 * so the fragment can be recreated with the no-arg constructor.
 */
public class showimages extends Fragment {
    Uri uri;

    public showimages() {
    }

    public showimages(Uri uri) {
        Bundle args = new Bundle();
        args.putParcelable("uri", uri);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_showimages, container, false);
        ImageView imageView=view.findViewById(R.id.showImage);
        uri=getArguments().getParcelable("uri");
        // The URI is shown as given, with no existence or format check here.
        imageView.setImageURI(uri);

        return view;
    }

}
