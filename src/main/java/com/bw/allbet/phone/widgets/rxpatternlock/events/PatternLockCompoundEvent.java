/*
 * Pairs a pattern with the kind of change that produced it, for the single stream from
 * RxPatternLockView.patternChanges.
 */
package com.bw.allbet.phone.widgets.rxpatternlock.events;

import com.bw.allbet.phone.widgets.patternlockview.PatternLockView;

import java.util.List;

/**
 * Any change of the drawn pattern. Event types: 0 started, 1 progress, 2 complete, 3 cleared.
 */
public class PatternLockCompoundEvent {
    public static final int EVENT_STARTED = 0;
    public static final int EVENT_PROGRESS = 1;
    public static final int EVENT_COMPLETE = 2;
    public static final int EVENT_CLEARED = 3;

    /**
     * One of the EVENT_ constants; the constructor does not check the value.
     */
    private final int eventType;
    /**
     * Empty for started and cleared, the pattern so far for progress, and the whole pattern for
     * complete.
     */
    private final List<PatternLockView.Dot> pattern;

    public PatternLockCompoundEvent(int eventType, List<PatternLockView.Dot> pattern) {
        this.eventType = eventType;
        this.pattern = pattern;
    }

    public int getEventType() {
        return eventType;
    }

    public List<PatternLockView.Dot> getPattern() {
        return pattern;
    }
}
