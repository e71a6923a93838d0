package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.appClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.R;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a native ad in the small layout native_template: its headline.
 */
public class TemplateView extends FrameLayout {
    private final TextView headline;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.native_template, this, true);
        headline = findViewById(R.id.headline);
    }

    /** NativeTemplateStyle has no options, so the template keeps its layout's look. */
    public void setStyles(NativeTemplateStyle styles) {
    }

    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
    }
}
