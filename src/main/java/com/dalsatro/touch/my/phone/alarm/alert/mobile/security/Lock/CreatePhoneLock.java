/*
 * Runs the screen where the user sets a numeric PIN lock on a keypad built from TextViews.
 * ButterKnife fills the view fields in onCreate before any click listener is attached. Each digit
 * key appends its digit to resultTV, clear empties it, and OK saves any non-empty text as the PIN.
 * The PIN is saved through SharedHelper and in the static pin field, and then the screen moves to
 * DashBoardActivity. Camera permission is requested when missing and a refusal closes the screen;
 * a native ad is loaded alongside and destroyed in onDestroy.
 */
package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Lock;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Activites.DashBoardActivity;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.DbHelper.SharedHelper;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.R;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.appClass.NativeTemplateStyle;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.appClass.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;

public class CreatePhoneLock extends AppCompatActivity {

    /**
     * Static, so the last PIN saved by OK stays readable for the life of the process; it is only
     * assigned in the OK handler.
     */
    public static String pin;
    NativeAd nativeAd;
    /**
     * Same value used when requesting camera in onCreate and when matching the result in
     * onRequestPermissionsResult.
     */
    private int Request_Code = 123;
    /**
     * Filled in by ButterKnife.bind in onCreate, so these fields are null before that call.
     */
    @BindView(R.id.oneTV)
    TextView oneTV;
    @BindView(R.id.twoTV)
    TextView twoTV;
    @BindView(R.id.threeTV)
    TextView threeTV;
    @BindView(R.id.fourTV)
    TextView fourTV;
    @BindView(R.id.fiveTV)
    TextView fiveTV;
    @BindView(R.id.sixTV)
    TextView sixTV;
    @BindView(R.id.sevenTV)
    TextView sevenTV;
    @BindView(R.id.eightTV)
    TextView eightTV;
    @BindView(R.id.nineTV)
    TextView nineTV;
    @BindView(R.id.zeroTV)
    TextView zeroTV;
    @BindView(R.id.clearTV)
    TextView clearTV;
    @BindView(R.id.okTV)
    TextView okTV;
    /**
     * An EditText, so text typed directly into it counts as well, since OK reads whatever it
     * holds.
     */
    @BindView(R.id.resultTV)
    EditText resultTV;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The screen stays open only for this request code with the first result granted. An empty
        // grantResults, as when the request is interrupted, counts as a refusal.
        if (requestCode == Request_Code) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Camera Permisson Required", Toast.LENGTH_SHORT).show();
                finish();

            }
        } else {
            // Any other request code also shows the camera message and closes the screen.
            Toast.makeText(getApplicationContext(), "Camera Permisson Required", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_phone_lock);
        // Must run before the listeners below, which dereference the bound fields.
        ButterKnife.bind(this);

        // The request is made only when camera is not already granted, so
        // onRequestPermissionsResult is not called when it is already held.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    Request_Code);
        }

        // The completion callback is empty, and the ad load below does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        LinearLayout ll_native_ads=findViewById(R.id.ad_layout);

        AdLoader.Builder builder_native = new AdLoader.Builder(getApplicationContext(), getString(R.string.native_ad_unit_id));

        builder_native.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd){
                        // Kept so onDestroy can release it; the ad layout becomes visible only
                        // after an ad has loaded.
                        CreatePhoneLock.this.nativeAd = nativeAd;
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

        oneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Each key rebuilds the text as the trimmed current text plus its digit; for
                // example "12" followed by a tap on three becomes "123". No length limit is
                // applied.
                resultTV.setText(resultTV.getText().toString().trim() + "1");


            }
        });
        twoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultTV.setText(resultTV.getText().toString().trim() + "2");
            }
        });
        threeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultTV.setText(resultTV.getText().toString().trim() + "3");
            }
        });
        fourTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultTV.setText(resultTV.getText().toString().trim() + "4");
            }
        });
        fiveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultTV.setText(resultTV.getText().toString().trim() + "5");
            }
        });
        sixTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultTV.setText(resultTV.getText().toString().trim() + "6");
            }
        });
        sevenTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultTV.setText(resultTV.getText().toString().trim() + "7");
            }
        });
        eightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultTV.setText(resultTV.getText().toString().trim() + "8");
            }
        });
        nineTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultTV.setText(resultTV.getText().toString().trim() + "9");
            }
        });
        zeroTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultTV.setText(resultTV.getText().toString().trim() + "0");
            }
        });
        clearTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the whole entry; there is no single-digit delete.
                resultTV.setText("");
            }
        });

        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read without trimming, so the empty check below rejects only a field with no
                // characters at all.
                pin = resultTV.getText().toString();
                if(!pin.isEmpty()){
                    Log.e("pin", "onClick");
                    // "pinSwitchMode" and "ispinset" are set as flags beside the PIN itself, which
                    // goes under "PhoneLockPIN".
                    SharedHelper.putKey(getApplicationContext(), "pinSwitchMode", "yes");
                    SharedHelper.putKey(CreatePhoneLock.this,"PhoneLockPIN",pin);
                    SharedHelper.putKey(CreatePhoneLock.this,"ispinset","true");
                    startActivity(new Intent(CreatePhoneLock.this, DashBoardActivity.class));
                    // Finishing takes this screen off the back stack after the PIN is saved.
                    finish();
                }else {
                    Toast.makeText(getApplicationContext(),"Field is empty",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // nativeAd is null when no ad arrived, so destroy runs only for a loaded ad.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
