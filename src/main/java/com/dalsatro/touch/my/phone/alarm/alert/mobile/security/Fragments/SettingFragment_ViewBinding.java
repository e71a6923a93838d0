/*
 * ButterKnife binding for SettingFragment. Its constructor finds each @BindView id inside the
 * inflated layout and assigns the view, cast to the field's type, onto the fragment. The quoted
 * field names label the error raised when a required view is missing or has another type. unbind
 * nulls those fields and forgets the fragment.
 */
package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;
        // The id-to-field pairs must match the annotations in SettingFragment.
        target._flashlight = Utils.findRequiredViewAsType(source, R.id.flashlightSwitch, "field '_flashlight'", SwitchCompat.class);
        target._pinSwitch = Utils.findRequiredViewAsType(source, R.id.pinSwitch, "field '_pinSwitch'", SwitchCompat.class);
        target._vibrate = Utils.findRequiredViewAsType(source, R.id.vibrateSwitch, "field '_vibrate'", SwitchCompat.class);
        target._patternSwitch = Utils.findRequiredViewAsType(source, R.id.Patternpin, "field '_patternSwitch'", SwitchCompat.class);
        target.toneMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'toneMenu'", LinearLayout.class);
        target.timeMenu = Utils.findRequiredViewAsType(source, R.id.menu1, "field 'timeMenu'", LinearLayout.class);
        target._pin = Utils.findRequiredViewAsType(source, R.id.pin, "field '_pin'", TextView.class);
    }

    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind call reaches the IllegalStateException
        // above instead of nulling the fields twice.
        this.target = null;
        target._flashlight = null;
        target._pinSwitch = null;
        target._vibrate = null;
        target._patternSwitch = null;
        target.toneMenu = null;
        target.timeMenu = null;
        target._pin = null;
    }
}
