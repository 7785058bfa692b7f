/*
 * Extends ViewPager with one flag. When the flag is false, the pager ignores all touches, so only
 * calls such as setCurrentItem change its page.
 */
package com.bw.allbet.phone.widgets.others;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off, so that only code changes its page.
 */
public class SwipeableViewPager extends ViewPager {
    private boolean swipingEnabled = true;

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipingEnabled(boolean enabled) {
        swipingEnabled = enabled;
    }

    /**
     * Returning false while swiping is off leaves touches to the children, and the short-circuit
     * means the pager never starts tracking a drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports the touch as unhandled while swiping is off, so a finger never scrolls the
        // pager.
        return swipingEnabled && super.onTouchEvent(event);
    }
}
