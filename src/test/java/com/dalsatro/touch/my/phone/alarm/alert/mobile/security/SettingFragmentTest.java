/*
 * Robolectric tests for the settings screen inside the dashboard. The file also holds shared
 * helpers that the other test classes call to open the dashboard, turn a lock switch on and open
 * the screen that switch starts. Checks go through the stored settings: a click should write a
 * key, and a freshly opened dashboard should show the switch from that key. The tests cover the
 * flash and vibrate switches, the rule that the pattern and PIN locks exclude each other, the
 * alarm tone picker and the time dialog.
 */
package com.dalsatro.touch.my.phone.alarm.alert.mobile.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Activites.DashBoardActivity;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Constants.Constant;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.DbHelper.SharedHelper;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Lock.CreatePatternLockScreen;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Lock.CreatePhoneLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Builds, creates, starts and resumes a dashboard. It then runs pending main-thread work so
     * the first fragment is attached before the caller looks at it.
     */
    static DashBoardActivity openDashBoard(Intent intent) {
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Turns a lock switch of the settings screen on, and returns the screen it starts. */
    static Intent switchOn(int id) {
        DashBoardActivity activity = openDashBoard(null);
        click(activity, id);
        // Gives null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the lock setup screen that a lock switch starts, with the camera permission granted or not. */
    static <T extends Activity> T openLockScreen(int id, Class<T> screenClass, boolean camera) {
        // Granted before the screen is built, so the grant already holds when the screen starts.
        if (camera) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // The switch's own intent is used, so the screen gets whatever the settings screen put in
        // it.
        T screen = Robolectric.buildActivity(screenClass, switchOn(id)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static void assertAdShown(Activity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_layout).getVisibility());
        // The headline is looked up inside the template view, because TemplateView inflates its
        // layout into itself.
        TextView headline = activity.findViewById(R.id.my_template).findViewById(R.id.headline);
        assertEquals("Test ad", headline.getText().toString());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each click lets posted work, such as a fragment change or an ad callback,
        // finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean checked(Activity activity, int id) {
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }

    private static boolean adDismissed() {
        // The dismissal is seen only through a log line under the tag TAG, so this exact message
        // text is part of what is tested.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            if (item.msg.equals("The ad was dismissed.")) return true;
        }
        return false;
    }

    @Test
    public void flashSwitchIsStoredWhenTheInterstitialIsDismissed() {
        DashBoardActivity activity = openDashBoard(null);
        assertAdShown(activity);
        // The flash setting should be stored once the interstitial is dismissed, which the log
        // check confirms.
        click(activity, R.id.flashlightSwitch);
        assertTrue(adDismissed());
        assertEquals("yes", SharedHelper.getKey(activity, "flashblink"));
        // A new dashboard reads the stored yes back into the switch.
        assertTrue(checked(openDashBoard(null), R.id.flashlightSwitch));

        // A second click turns the switch off and stores no.
        click(activity, R.id.flashlightSwitch);
        assertEquals("no", SharedHelper.getKey(activity, "flashblink"));
        assertFalse(checked(openDashBoard(null), R.id.flashlightSwitch));
    }

    @Test
    public void vibrateSwitchIsStoredAndShownAgain() {
        DashBoardActivity activity = openDashBoard(null);
        click(activity, R.id.vibrateSwitch);
        assertEquals("yes", SharedHelper.getKey(activity, "vibrate"));
        assertTrue(checked(openDashBoard(null), R.id.vibrateSwitch));
        click(activity, R.id.vibrateSwitch);
        assertEquals("no", SharedHelper.getKey(activity, "vibrate"));
    }

    @Test
    public void patternSwitchOpensPatternSetupUnlessPinIsActive() {
        assertEquals(CreatePatternLockScreen.class.getName(), switchOn(R.id.Patternpin).getComponent().getClassName());

        DashBoardActivity activity = openDashBoard(null);
        // Written to preferences after the screen was built, so the switch is expected to read the
        // key at click time.
        SharedHelper.putKey(activity, "pinSwitchMode", "yes");
        click(activity, R.id.Patternpin);
        assertEquals("Pin already active", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refused switch is expected to go back to off.
        assertFalse(checked(activity, R.id.Patternpin));

        // The off value here is No with a capital N, the same value the pattern switch is expected
        // to write when turned off below.
        SharedHelper.putKey(activity, "pinSwitchMode", "No");
        SharedHelper.putKey(activity, "patternSwitchMode", "yes");
        activity = openDashBoard(null);
        // The new dashboard shows the pattern switch on, read from the stored yes.
        assertTrue(checked(activity, R.id.Patternpin));
        click(activity, R.id.Patternpin);
        assertEquals("No", SharedHelper.getKey(activity, "patternSwitchMode"));
    }

    @Test
    public void pinSwitchOpensPinSetupUnlessPatternIsActive() {
        assertEquals(CreatePhoneLock.class.getName(), switchOn(R.id.pinSwitch).getComponent().getClassName());

        DashBoardActivity activity = openDashBoard(null);
        SharedHelper.putKey(activity, "patternSwitchMode", "yes");
        click(activity, R.id.pinSwitch);
        assertEquals("Pattern already active", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(checked(activity, R.id.pinSwitch));
    }

    @Test
    public void alarmTonePickedIsStored() {
        DashBoardActivity activity = openDashBoard(null);
        click(activity, R.id.menu);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // Any content URI works here; the stored value should be its string form.
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), SharedHelper.getKey(activity, "song"));

        click(activity, R.id.menu);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals("An error occured", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeTappedInTheDialogIsStored() {
        DashBoardActivity activity = openDashBoard(null);
        click(activity, R.id.menu1);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog lists exactly the time choices.
        assertEquals(Constant.timeOptions.length, list.getAdapter().getCount());
        // Clicks position 2, "1 Minute". The stored value is the option's text, not its index or a
        // duration.
        list.performItemClick(null, 2, 2);
        assertEquals(Constant.timeOptions[2], SharedHelper.getKey(activity, "timezone"));
    }
}
