package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.appClass;

/**
 * The look of a TemplateView. Built with no options, it keeps the template layout's own look.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
