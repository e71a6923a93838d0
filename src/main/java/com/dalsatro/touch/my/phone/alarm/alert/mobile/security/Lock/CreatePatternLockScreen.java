/*
 * Runs the screen where the user sets a pattern lock by drawing the same pattern twice. The
 * pattern view reports each finished drawing to mPatternLockViewListener, and the field times
 * decides whether that drawing is the first entry or the confirmation. A drawing only counts once
 * overlay permission and camera permission are both held; otherwise the drawing is cleared and the
 * missing permission is requested. A matching pair is saved through SharedHelper and the user
 * moves on to DashBoardActivity. onCreate also loads a native ad, which onDestroy releases.
 */
package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Lock;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Activites.DashBoardActivity;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.DbHelper.SharedHelper;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.R;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.appClass.NativeTemplateStyle;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.appClass.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public class CreatePatternLockScreen extends AppCompatActivity {
    PatternLockView mPatternLockView;
    String pattern1;
    String pattern2;
    NativeAd nativeAd;
    /**
     * Step counter: 0 means the next drawing is the first entry and 1 means it is the
     * confirmation; a mismatch sets it back to 0.
     */
    int times = 0;
    private int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * Camera is the only entry, so allPermissionsGranted is in effect a camera check.
     */
    private final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA"};

    /**
     * Request code sent with the overlay-settings intent from both places that open that screen.
     */
    public static final int REQUEST_CODE = 123;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pattern_lock_screen);
        this.mPatternLockView = findViewById(R.id.pattern_lock_view);
        this.mPatternLockView.addPatternLockListener(this.mPatternLockViewListener);
        // Camera is requested at once without checking first; onComplete requests it again if it
        // is still missing when a drawing ends.
        ActivityCompat.requestPermissions(this, this.REQUIRED_PERMISSIONS, this.REQUEST_CODE_PERMISSIONS);

        LinearLayout ll_native_ads=findViewById(R.id.ad_layout);

        // The ad unit id comes from resources; the ad loads in the background and may never
        // arrive.
        AdLoader.Builder builder_native = new AdLoader.Builder(getApplicationContext(), getString(R.string.native_ad_unit_id));

        builder_native.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Kept in a field so onDestroy can destroy it; the ad container is made
                        // visible only once an ad has actually loaded.
                        CreatePatternLockScreen.this.nativeAd = nativeAd;
                        // Show the ad.
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        ll_native_ads.setVisibility(View.VISIBLE);

                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);

                    }
                }
        );
        AdLoader adLoader = builder_native.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Returns false at the first permission not granted and true only if every entry passes.
     */
    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * True below API 23, where drawing over other apps needs no grant.
     */
    public boolean checkoverlaypermission() {
        return android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getApplicationContext());
    }
    /**
     * Registered on the pattern view in onCreate; onComplete carries all the logic and the other
     * callbacks only log.
     */
    private PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {
            Log.e(getClass().getName(), "Pattern drawing started");
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
            Log.e(getClass().getName(), "Pattern progress");
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            // Overlay is checked before camera, and a drawing made while either is missing is
            // cleared without touching times or pattern1.
            if(checkoverlaypermission()) {
                if (allPermissionsGranted()) {


                    Log.e(getClass().getName(), "Pattern complete");

                    if (times == 0) {

                        // patternToString turns the dot list into a string that depends on the
                        // view's dot layout; the view is cleared so the user can draw the
                        // confirmation on an empty grid.
                        pattern1 = PatternLockUtils.patternToString(mPatternLockView, pattern);
                        mPatternLockView.clearPattern();
                        times++;
                        Toast.makeText(getApplicationContext(), "Draw Pattern Again For Confirmation", Toast.LENGTH_SHORT).show();

                    } else {

                        pattern2 = PatternLockUtils.patternToString(mPatternLockView, pattern);
                        // For example, first drawing "0124" sets times to 1, and a second "0124"
                        // matches and is saved. A second "0125" sends times back to 0, so the next
                        // drawing starts a fresh first entry.
                        if (pattern1.equals(pattern2)) {
                            // Stores the confirmed pattern under "PatternLock" and sets
                            // "patternSwitchMode" to "yes" as the on flag.
                            SharedHelper.putKey(getApplicationContext(), "PatternLock", pattern2);
                            SharedHelper.putKey(getApplicationContext(), "patternSwitchMode", "yes");
                            Toast.makeText(getApplicationContext(), "Pattern is saved", Toast.LENGTH_SHORT).show();
                            mPatternLockView.clearPattern();


                            startActivity(new Intent(CreatePatternLockScreen.this, DashBoardActivity.class));
                            // Finishing removes this screen, so Back from the dashboard does not
                            // return to pattern setup.
                            finish();
                        }
                        else {
                            times--;
                            Toast.makeText(getApplicationContext(),"Pattern is not same! Try again",Toast.LENGTH_LONG).show();
                            mPatternLockView.clearPattern();
                        }
                    }
                }
                else{
                    mPatternLockView.clearPattern();
                    ActivityCompat.requestPermissions(CreatePatternLockScreen.this,
                            REQUIRED_PERMISSIONS,
                            REQUEST_CODE_PERMISSIONS);
                    Toast.makeText(getApplicationContext(),"Camera Permission Required",Toast.LENGTH_SHORT).show();
                }

            }
            else{
                mPatternLockView.clearPattern();
                // The "package:" URI opens the overlay setting for this app rather than the
                // general list.
                Uri uri  = Uri.parse("package:"+getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
                startActivityForResult(intent,REQUEST_CODE);
            }


        }

        @Override
        public void onCleared() {
            Log.e(getClass().getName(), "Pattern has been cleared");
        }
    };

    /**
     * Opens the same overlay settings screen as onComplete, but only on API 23 and above and only
     * while the permission is still missing.
     */
    public void checkDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // nativeAd stays null if no ad ever loaded, so the check avoids calling destroy on
        // nothing.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
