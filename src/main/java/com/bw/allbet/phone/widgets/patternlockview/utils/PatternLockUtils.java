/*
 * Turns a drawn pattern into text, one digit per dot.
 */
package com.bw.allbet.phone.widgets.patternlockview.utils;

import com.bw.allbet.phone.widgets.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    /**
     * The dots in drawing order, each as its 0-based index (row * dots per row + column): the
     * top row of a 3x3 grid is "012".
     */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder text = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            // On the 3x3 grid every index is a single digit. The diagonal (0,0), (1,1), (2,2)
            // gives 0, 4 and 8, so the text is "048".
            text.append(dot.getRow() * view.getDotCount() + dot.getColumn());
        }
        return text.toString();
    }
}
