/*
 * Robolectric tests for the pattern setup screen, reached as a user reaches it: the settings
 * screen's pattern switch starts it, after the camera grant and overlay permission are set.
 * Touches are built by hand and sent to the real pattern view, so the tests run the screen's
 * pattern handling end to end. They check that a pattern drawn twice alike is saved and turns the
 * switch on, that a mismatch starts over, and that a missing permission blocks saving.
 */
package com.dalsatro.touch.my.phone.alarm.alert.mobile.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Activites.DashBoardActivity;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.DbHelper.SharedHelper;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Lock.CreatePatternLockScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CreatePatternLockScreenTest {

    /** Opens the pattern screen from the settings screen's pattern switch. */
    private CreatePatternLockScreen open(boolean overlay, boolean camera) {
        // Sets Robolectric's answer to whether this app may draw overlays, for the screen opened
        // next.
        ShadowSettings.setCanDrawOverlays(overlay);
        return SettingFragmentTest.openLockScreen(R.id.Patternpin, CreatePatternLockScreen.class, camera);
    }

    /** Drags a finger across the dots, numbered 0 to 8 row by row, and lifts it. */
    private static void draw(CreatePatternLockScreen screen, int... dots) {
        View view = screen.findViewById(R.id.pattern_lock_view);
        long time = SystemClock.uptimeMillis();
        // Runs one step past the last dot: step 0 presses, the middle steps move, and the extra
        // step lifts on the last dot again. For dots 0, 1, 2, 5 that gives DOWN at 0, MOVE at 1, 2
        // and 5, then UP at 5.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event is one millisecond after the last, so the sequence stays in time order. A
            // dot's centre lies at an odd sixth of the view. Dot 5 is in column 2 and row 1, so x
            // is width × 5/6 and y is height × 3/6.
            MotionEvent event = MotionEvent.obtain(time, time + i, action,
                    view.getWidth() * (dot % 3 * 2 + 1) / 6f, view.getHeight() * (dot / 3 * 2 + 1) / 6f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void samePatternTwiceIsSaved() {
        CreatePatternLockScreen screen = open(true, true);
        SettingFragmentTest.assertAdShown(screen);
        draw(screen, 0, 1, 2, 5);
        draw(screen, 0, 1, 2, 5);
        // The stored pattern is the dot indices in drawing order.
        assertEquals("0125", SharedHelper.getKey(screen, "PatternLock"));
        assertEquals("yes", SharedHelper.getKey(screen, "patternSwitchMode"));
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        // The dashboard that the screen starts reads the stored mode back, so its pattern switch
        // shows as on.
        assertTrue(((SwitchCompat) SettingFragmentTest.openDashBoard(next).findViewById(R.id.Patternpin)).isChecked());
    }

    @Test
    public void differentSecondPatternStartsOver() {
        CreatePatternLockScreen screen = open(true, true);
        draw(screen, 0, 1, 2);
        // These are the same dots in reverse order, so the two strings differ.
        draw(screen, 2, 1, 0);
        assertEquals("Pattern is not same! Try again", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedHelper.getKey(screen, "PatternLock"));
        draw(screen, 6, 4, 2);
        draw(screen, 6, 4, 2);
        assertEquals("642", SharedHelper.getKey(screen, "PatternLock"));
    }

    @Test
    public void missingPermissionsAreAskedFor() {
        CreatePatternLockScreen screen = open(true, false);
        draw(screen, 3, 4, 5);
        // With overlays allowed but no camera grant, a toast refuses the pattern and nothing is
        // stored.
        assertEquals("Camera Permission Required", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedHelper.getKey(screen, "PatternLock"));

        screen = open(false, true);
        draw(screen, 3, 4, 5);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // With the camera granted but no overlay permission, the screen opens this package's
        // overlay settings page and waits for a result.
        assertEquals(CreatePatternLockScreen.REQUEST_CODE, started.requestCode);
        Intent overlay = started.intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + screen.getPackageName(), overlay.getDataString());

        // Below Android 6 overlays need no grant, so the pattern is saved.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            // The overlay permission is still refused, yet at this level both drawings save the
            // pattern.
            draw(screen, 3, 4, 5);
            draw(screen, 3, 4, 5);
        } finally {
            // This runs in finally, so it happens even if drawing throws, because SDK_INT is a
            // static field that later tests share.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        assertEquals("345", SharedHelper.getKey(screen, "PatternLock"));
    }
}
