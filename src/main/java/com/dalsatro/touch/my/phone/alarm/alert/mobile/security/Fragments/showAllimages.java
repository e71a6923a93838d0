/*
 * Shows the files stored in one cache subfolder, named by the saved "foldername" key, through the
 * image adapter in a RecyclerView. The clear button recursively deletes the app's data directory
 * entries and then swaps in an empty adapter. Mobile Ads is initialised here as well.
 */
package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.DbHelper.SharedHelper;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.R;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.appClass.adpaterforimages;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class showAllimages extends Fragment {
    RecyclerView recyclerView;
    List<Uri> listofuris;
    File[] files;
    FloatingActionButton clearButton;
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_allimages, container, false);
        recyclerView = view.findViewById(R.id.recyclerimages);
        listofuris = new ArrayList<>();
        clearButton=view.findViewById(R.id.clear_button);
        File file = getContext().getCacheDir();
        String name = SharedHelper.getKey(getContext(),"foldername");
        File mediaStorage = new File(file,name);
        // Only the last path segment of the saved name is used. For "a/b", mediaStorage is
        // cache/a/b, getName() gives "b", and the folder read is cache/b.
        File mediaStorage1 = new File(getContext().getCacheDir(),mediaStorage.getName());
        // listFiles returns null when the folder does not exist or is not a directory, which is
        // why the adapter is created only inside the exists check.
        files = mediaStorage1.listFiles();
        if(mediaStorage1.exists()){
            adpaterforimages adapter=new adpaterforimages(files,getContext());
            recyclerView.setAdapter(adapter);
        }else{
            Toast.makeText(getContext(), "No images to show", Toast.LENGTH_SHORT).show();
        }

        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = view.findViewById(R.id.adView_container);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearApplicationData();
                // The view is emptied without reading the disk again.
                showresults();
            }
        });
        return view;
    }
    public void clearApplicationData() {
        File cacheDirectory = getContext().getCacheDir();
        // The parent of the cache directory is the app's private data directory, so this covers
        // more than cached images.
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                // Every top-level entry except "lib" is deleted, the cache folder that holds the
                // images included.
                if (!fileName.equals("lib")) {
                    deleteDir(new File(applicationDirectory, fileName));
                    Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + fileName + " DELETED *******************");
                }
            }
        }
    }


    /**
     * Depth-first: children are removed before their directory, since a non-empty directory cannot
     * be deleted. The first child that fails stops the walk and returns false, leaving its
     * remaining siblings and the directory itself in place. A plain file goes straight to
     * delete().
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public void showresults(){
        File[] files1 = {};
        // A zero-length array gives an adapter with no items.
        adpaterforimages adapter = new adpaterforimages(files1,getContext());
        recyclerView.setAdapter(adapter);
    }

    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 px at density 3.0 gives 360, which is passed as the ad width.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth=(int)(widthPixels/density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }


}
