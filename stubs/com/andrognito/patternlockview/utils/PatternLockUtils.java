/* Stand-in for PatternLockView (com.andrognito.patternlockview), which no registry here serves. */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {
    /** The index of each dot (row by row, from 0), in the order drawn. */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.row * PatternLockView.SIZE + dot.column);
        }
        return builder.toString();
    }
}
