package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Constants;

/**
 * Fixed choices shown by the settings screen.
 */
public class Constant {
    /** The choices of the "Select Time" dialog; the chosen text itself is stored under "timezone". */
    public static final String[] timeOptions = {"10 Seconds", "30 Seconds", "1 Minute", "2 Minutes", "5 Minutes"};
}
