package com.bw.allbet.phone.fragments;

import android.support.v4.app.Fragment;

import com.bw.allbet.phone.activities.N1LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import shared.bw.com.navigation.ScreenCategory;

/**
 * Base fragment that reports visibility changes from setUserVisibleHint
 * through onVisible() and onHidden().
 */
public abstract class PhoneBaseFragment extends Fragment {
    protected EventBus eventBus = EventBus.getDefault();

    protected N1LoginActivity loginActivity;

    private ScreenCategory pageType;

    /**
     * Set on the first visible hint, so onHidden fires only after the fragment has been shown at
     * least once.
     */
    protected boolean hintShown;

    // Call method when we think it's visible to user
    protected abstract void onVisible();

    // Call method when we think it's invisible to user
    protected abstract void onHidden();

    public boolean isSettingMenuPage(){
        return ScreenCategory.SETTING_MENU_PAGE == pageType ;
    }

    // Empty subscriber so the fragment can be registered with the event bus
    @Subscribe
    public void onReceiveEmptyData(PhoneBaseFragment emptyEvent) {

    }

    @Override
    public void onDestroy() {
        // a page destroyed while shown got no hide to unregister it
        if (eventBus.isRegistered(this))
            eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * In this class, onVisible and onHidden are called only from here, so a fragment never given a
     * visibility hint gets neither.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            hintShown = true;

            // Guarded because registering the same subscriber twice makes EventBus throw.
            if (!eventBus.isRegistered(this))
                eventBus.register(this);

            onVisible();
        } else {
            if(hintShown)
            {
                // Keep the event bus registered for GAME_VIEW pages
                if ((pageType != ScreenCategory.GAME_VIEW) && eventBus.isRegistered(this))
                    eventBus.unregister(this);

                // Runs on every hide after the first show, GAME_VIEW pages included.
                onHidden();
            }
        }
    }
}
