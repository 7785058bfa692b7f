/*
 * Carries the pattern of one completed stroke to subscribers of RxPatternLockView.patternComplete;
 * the list is the copy the view made for its listener.
 */
package com.bw.allbet.phone.widgets.rxpatternlock.events;

import com.bw.allbet.phone.widgets.patternlockview.PatternLockView;

import java.util.List;

/**
 * A pattern the user finished drawing.
 */
public class PatternLockCompleteEvent {
    private final List<PatternLockView.Dot> pattern;

    public PatternLockCompleteEvent(List<PatternLockView.Dot> pattern) {
        this.pattern = pattern;
    }

    public List<PatternLockView.Dot> getPattern() {
        return pattern;
    }
}
