/*
 * Hosts one fragment at a time in the container view: the settings screen on a fresh start, then
 * whichever screen the two buttons pick. Each pick replaces the current fragment without using the
 * back stack, so Back leaves the activity rather than stepping between these two screens.
 */
package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Activites;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Fragments.SettingFragment;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Fragments.showAllimages;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.R;

/**
 * The app's start: shows the settings screen, and the saved images on request.
 */
public class DashBoardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // Only on a fresh start: after a rotation the fragment manager restores the shown fragment
        // itself, and a new settings screen here would replace it.
        if (savedInstanceState == null) {
            show(new SettingFragment());
        }
        findViewById(R.id.settingsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new SettingFragment());
            }
        });
        findViewById(R.id.imagesButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new showAllimages());
            }
        });
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
