/*
 * Robolectric tests for the PIN setup screen, opened through the settings screen's PIN switch.
 * Keys are pressed by clicking their views. The tests check that digits append to the shown PIN,
 * that clear empties it, and that OK stores the PIN and turns the switch on. They also check that
 * an empty PIN is refused and that refusing the camera closes the screen.
 */
package com.dalsatro.touch.my.phone.alarm.alert.mobile.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Activites.DashBoardActivity;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.DbHelper.SharedHelper;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Lock.CreatePhoneLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreatePhoneLockTest {

    /** Opens the PIN screen from the settings screen's PIN switch. */
    private CreatePhoneLock open(boolean camera) {
        return SettingFragmentTest.openLockScreen(R.id.pinSwitch, CreatePhoneLock.class, camera);
    }

    private static void press(CreatePhoneLock screen, int... keys) {
        for (int key : keys) {
            screen.findViewById(key).performClick();
        }
    }

    @Test
    public void keypadPinIsSaved() {
        CreatePhoneLock screen = open(true);
        SettingFragmentTest.assertAdShown(screen);
        press(screen, R.id.oneTV, R.id.twoTV, R.id.threeTV, R.id.fourTV, R.id.fiveTV);
        press(screen, R.id.sixTV, R.id.sevenTV, R.id.eightTV, R.id.nineTV, R.id.zeroTV);
        // Ten presses give a ten-digit PIN, shown in press order with zero last.
        assertEquals("1234567890", ((TextView) screen.findViewById(R.id.resultTV)).getText().toString());
        // Clear empties the field, so OK saves only the two digits pressed after it.
        press(screen, R.id.clearTV, R.id.fourTV, R.id.twoTV, R.id.okTV);
        assertEquals("42", SharedHelper.getKey(screen, "PhoneLockPIN"));
        assertEquals("yes", SharedHelper.getKey(screen, "pinSwitchMode"));
        // Saving writes three keys: the PIN, the switch mode, and a flag stored as the text true.
        assertEquals("true", SharedHelper.getKey(screen, "ispinset"));
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((SwitchCompat) SettingFragmentTest.openDashBoard(next).findViewById(R.id.pinSwitch)).isChecked());
    }

    @Test
    public void emptyPinIsRefused() {
        CreatePhoneLock screen = open(true);
        press(screen, R.id.okTV);
        assertEquals("Field is empty", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedHelper.getKey(screen, "pinSwitchMode"));
        assertEquals("", SharedHelper.getKey(screen, "PhoneLockPIN"));
    }

    @Test
    public void refusedCameraPermissionClosesTheScreen() {
        CreatePhoneLock screen = open(false);
        // Without the grant, the screen requests the camera when it opens. The test answers that
        // request with a denial through the screen's own callback.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Camera Permisson Required", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
