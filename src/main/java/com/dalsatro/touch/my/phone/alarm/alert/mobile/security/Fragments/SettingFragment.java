/*
 * Drives a settings screen whose switches and menus are all stored through SharedHelper as string
 * keys. onCreateView restores each switch from its saved key and only then attaches the listeners.
 * Turning a switch on records the wanted action in cal_for, then either shows the loaded
 * interstitial or runs the matching aplay_ method at once. The interstitial's dismiss and
 * show-failure callbacks read cal_for to run that same method. Pattern and PIN locks exclude each
 * other, and enabling either opens a lock-creation activity instead of writing its mode key here.
 */
package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Constants.Constant;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.DbHelper.SharedHelper;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Lock.CreatePatternLockScreen;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Lock.CreatePhoneLock;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.R;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.appClass.NativeTemplateStyle;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.appClass.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Settings screen. Each paid-for toggle first shows an interstitial ad if one is loaded, and only
 * applies the change once the ad is dismissed or fails to show.
 */
public class SettingFragment extends Fragment {

    private View view;
    @BindView(R.id.flashlightSwitch)
    SwitchCompat _flashlight;
    @BindView(R.id.pinSwitch)
    SwitchCompat _pinSwitch;
    @BindView(R.id.vibrateSwitch)
    SwitchCompat _vibrate;
    @BindView(R.id.Patternpin)
    SwitchCompat _patternSwitch;
    @BindView(R.id.menu)
    LinearLayout toneMenu;
    @BindView(R.id.menu1)
    LinearLayout timeMenu;
    @BindView(R.id.pin)
    TextView _pin;

    private View navHeader;

    String pincode, password;

    Vibrator vibrator;
    String flashblink;
    String type;
    String vibrate;

    private static final String SELECTED_INDEX = "SelectedIndex";

    private int NAV_DRAWER = 0;
    private String TAG = "SettingFragment";
    InterstitialAd interstitialAd;
    NativeAd nativeAd;
    private String cal_for = "";
    private String CALL_FLASHCHECK = "CALL_FLASHCHECK";
    private String CALL_VIBRATECHECK = "CALL_VIBRATECHECK";
    private String CALL_PATERNLOCK = "CALL_PATERNLOCK";
    private String CALL_PHONELOCK = "CALL_PHONELOCK";

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.setting_bar_layout, container, false);
        // Must run before any of the @BindView fields below are touched; until then they are null.
        ButterKnife.bind(this, this.view);
        final LinearLayout ll_native_ads = view.findViewById(R.id.ad_layout);
        Log.e("switch mode", "");

        // The completion listener is empty, so nothing here waits for initialisation before the ad
        // loads that follow.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        });

        // Starts the asynchronous interstitial load; until it completes, interstitialAd stays null
        // and toggles apply straight away.
        loadAd();
        AdLoader adLoader = new AdLoader.Builder(getActivity(), getString(R.string.native_ad_unit_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // Kept only so onDestroy can release it.
                        nativeAd = ad;

                        // Show the ad.
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();
                        // The ad container is made visible only once a native ad has loaded.
                        ll_native_ads.setVisibility(ViewGroup.VISIBLE);

                        TemplateView template = view.findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(ad);
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

        this.type = SharedHelper.getKey(getActivity(), "type");
        this.password = SharedHelper.getKey(getActivity(), "password");
        this.pincode = SharedHelper.getKey(getActivity(), "pincode");

        // Any stored value other than exactly "yes" leaves the switch off. These restores run
        // before the listeners are attached further down, so they trigger no ad and write nothing.
        if (SharedHelper.getKey(getActivity(), "patternSwitchMode").equals("yes")) {
            this._patternSwitch.setChecked(true);
        } else {
            this._patternSwitch.setChecked(false);
        }

        if (SharedHelper.getKey(getActivity(), "pinSwitchMode").equals("yes")) {
            this._pinSwitch.setChecked(true);
        } else {
            this._pinSwitch.setChecked(false);
        }

        this.flashblink = SharedHelper.getKey(getActivity(), "flashblink");
        if (this.flashblink.equals("yes")) {
            this._flashlight.setChecked(true);
        } else {
            this._flashlight.setChecked(false);
        }

        _patternSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch is forced back off in both branches. That setChecked(false) fires
                // this listener again with the switch off, which reaches the else branch and
                // writes "No" to "patternSwitchMode". The switch therefore appears on later only
                // when the key already reads "yes" at view creation.
                if (_patternSwitch.isChecked()) {
                    // Refuses pattern mode while PIN mode is saved as "yes".
                    if (SharedHelper.getKey(getContext(), "pinSwitchMode").equals("yes")) {
                        _patternSwitch.setChecked(false);
                        Toast.makeText(getContext(), "Pin already active", Toast.LENGTH_SHORT).show();
                    } else {
                        _patternSwitch.setChecked(false);
                        cal_for = CALL_PATERNLOCK;
                        if (interstitialAd != null) {
                            interstitialAd.show(getActivity());
                            Log.e(TAG, "showInterstitial:    showww");
                        } else {
                            aplay_PaternLock();
                        }

                    }
                } else {
                    // Stored as "No"; the checks above compare only against "yes", so the case
                    // does not matter.
                    SharedHelper.putKey(getActivity(), "patternSwitchMode", "No");
                }
            }
        });

        _pinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (_pinSwitch.isChecked()) {
                    // Mirror of the pattern switch: PIN mode is refused while pattern mode is
                    // saved as "yes". The forced setChecked(false) also re-enters this listener
                    // and writes "No" to "pinSwitchMode".
                    if (SharedHelper.getKey(getContext(), "patternSwitchMode").equals("yes")) {
                        _pinSwitch.setChecked(false);
                        Toast.makeText(getContext(), "Pattern already active", Toast.LENGTH_SHORT).show();
                    } else {
                        _pinSwitch.setChecked(false);
                        cal_for = CALL_PHONELOCK;
                        if (interstitialAd != null) {
                            interstitialAd.show(getActivity());
                            Log.e(TAG, "showInterstitial:    showww");
                        } else {
                            aplay_PhoneLock();
                        }


                    }
                } else {
                    SharedHelper.putKey(getActivity(), "pinSwitchMode", "No");
                }
            }
        });

        this.vibrate = SharedHelper.getKey(getActivity(), "vibrate");
        // Unlike the other switches, a value that is neither "yes" nor "no" leaves the switch in
        // its layout default.
        if (this.vibrate.equals("yes")) {
            this._vibrate.setChecked(true);
        } else if (this.vibrate.equals("no")) {
            this._vibrate.setChecked(false);
        }
        toneMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens with the device's current default alarm tone preselected. It
                // hides the silent choice, shows the default entry and lists alarm sounds only.
                Uri alarmToneUri = RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_ALARM);
                Intent alarmSoundIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                alarmSoundIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
                alarmSoundIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, alarmToneUri);
                alarmSoundIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                alarmSoundIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                alarmSoundIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);


                // The result arrives in onActivityResult; this is the only startActivityForResult
                // call in the fragment.
                startActivityForResult(alarmSoundIntent, 999);
            }
        });
        timeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Select Time")
                        .setItems(Constant.timeOptions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row's index into Constant.timeOptions, so
                                // the saved value is the option's text itself.
                                String time = Constant.timeOptions[which];
                                SharedHelper.putKey(getActivity(), "timezone", time);
                            }
                        }).show();
            }
        });


        this._flashlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cal_for = CALL_FLASHCHECK;
                    // While the ad is showing, the switch already looks on but "flashblink" is not
                    // yet written. It is written when the ad closes or fails to show.
                    if (interstitialAd != null) {
                        interstitialAd.show(getActivity());
                        Log.e(TAG, "showInterstitial:    showww");
                    } else {
                        aplay_check();
                    }
                }else{
                    // Turning the switch off needs no ad and is saved at once; setChecked(false)
                    // matches the current state, so the listener does not fire again.
                    SharedHelper.putKey(getActivity(), "flashblink", "no");
                    _flashlight.setChecked(false);
                }
            }
        });
        this._vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // Same ad-gated flow as the flashlight switch, ending in aplay_Vibratecheck.
                    cal_for = CALL_VIBRATECHECK;
                    if (interstitialAd != null) {
                        interstitialAd.show(getActivity());
                        Log.e(TAG, "showInterstitial:    showww");
                    } else {
                        aplay_Vibratecheck();
                    }
                }else {
                    SharedHelper.putKey(getActivity(), "vibrate", "no");
                    _vibrate.setChecked(false);
                }
            }
        });
        return this.view;
    }

    /**
     * Only opens the pattern-creation screen; nothing in this fragment writes "patternSwitchMode"
     * as "yes".
     */
    private void aplay_PaternLock() {
        startActivity(new Intent(getActivity(), CreatePatternLockScreen.class));
    }

    private void aplay_PhoneLock() {
        startActivity(new Intent(getActivity(), CreatePhoneLock.class));

    }

    /**
     * Runs after the user already turned the switch on, so setChecked(true) changes nothing and
     * does not re-enter the listener. It takes effect when the call comes from the ad callback
     * after the view state has changed.
     */
    private void aplay_check() {
        SharedHelper.putKey(getActivity(), "flashblink", "yes");
        _flashlight.setChecked(true);
    }

    private void aplay_Vibratecheck() {
        SharedHelper.putKey(getActivity(), "vibrate", "yes");
        _vibrate.setChecked(true);
    }

    /**
     * Handles every request code alike and, when data is returned, stores the picked tone URI as a
     * string under "song". A null intent, such as a cancelled picker, only shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (intent != null) {
            Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            SharedHelper.putKey(getActivity(), "song", uri.toString());
            Log.e("TAG", "onActivityResult: " + uri);
        } else {
            Toast.makeText(requireContext(), "An error occured", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Public helper that opens any activity class from this fragment's host.
     */
    public void startSpecificActivity(Class<?> targetActivity) {
        Intent intent = new Intent(getActivity(), targetActivity);
        startActivity(intent);
    }


    /**
     * Each successful load replaces interstitialAd and attaches the callbacks that finish the
     * pending toggle.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitial) {
                interstitialAd = interstitial;
                Log.e(TAG, "onAdLoaded");
                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared before dispatching because an interstitial is shown once. Later
                        // toggles then apply directly until onResume loads another.
                        interstitialAd = null;
                        // cal_for keeps the last requested action. Its initial "" matches none of
                        // these branches, so nothing runs for it.
                        if (cal_for.equalsIgnoreCase(CALL_FLASHCHECK)) {
                            aplay_check();
                        } else if (cal_for.equalsIgnoreCase(CALL_VIBRATECHECK)) {
                            aplay_Vibratecheck();
                        } else if (cal_for.equalsIgnoreCase(CALL_PATERNLOCK)) {
                            aplay_PaternLock();
                        } else if (cal_for.equalsIgnoreCase(CALL_PHONELOCK)) {
                            aplay_PhoneLock();
                        }
                        Log.e("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // A failed show runs the pending action as a dismissal does.
                        onAdDismissedFullScreenContent();
                        Log.e("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e("TAG", "The ad was shown.");

                    }
                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // With no ad, every toggle takes the direct aplay_ path.
                interstitialAd = null;

                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " );
        // Reloads only when the previous ad was used up or failed to load.
        if (interstitialAd == null) {
            loadAd();
        }
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
