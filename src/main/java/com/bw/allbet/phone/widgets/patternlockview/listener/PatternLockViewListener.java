/*
 * Callbacks through which PatternLockView reports a stroke starting, each dot added, completion
 * and clearing; every list passed is a fresh copy.
 */
package com.bw.allbet.phone.widgets.patternlockview.listener;

import com.bw.allbet.phone.widgets.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {

    /**
     * The finger went down on the grid.
     */
    void onStarted();

    /**
     * A dot was added; the pattern so far.
     */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /**
     * The finger was lifted with at least one dot drawn.
     */
    void onComplete(List<PatternLockView.Dot> pattern);

    /**
     * The pattern was emptied: by clearPattern, by a new stroke, by a cancel, or by a lift with no
     * dot.
     */
    void onCleared();
}
