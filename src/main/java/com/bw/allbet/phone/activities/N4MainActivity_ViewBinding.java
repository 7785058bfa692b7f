/*
 * Binds N4MainActivity's pager and top info bar to views found under the given root view, and
 * clears them again on unbind. Construction fails if either id is missing or the pager has the
 * wrong type, and unbind may run only once.
 */
package com.bw.allbet.phone.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.widgets.others.SwipeableViewPager;

public class N4MainActivity_ViewBinding implements Unbinder {
    private N4MainActivity target;

    public N4MainActivity_ViewBinding(N4MainActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error thrown when the view is missing or of the
        // wrong type.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mPager'", SwipeableViewPager.class);
        target.mTopInfoBar = Utils.findRequiredView(source, R.id.top_info_bar, "field 'mTopInfoBar'");
    }

    @Override
    public void unbind() {
        N4MainActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.mTopInfoBar = null;
    }
}
