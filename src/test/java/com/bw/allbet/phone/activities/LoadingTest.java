package com.bw.allbet.phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bw.allbet.phone.AppTestRunner;
import com.bw.allbet.phone.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import shared.bw.com.session.SessionManager;
import standin.ConfigServer;

@RunWith(AppTestRunner.class)
public class LoadingTest {

    @Test
    public void freshStartLoadsTheConfigAndOpensTheSwitcher() {
        ActivityController<N0LoadingActivity> loading = Driver.launch(N0LoadingActivity.class, new Intent());
        assertNotNull(loading.get().loadingProgressView);
        assertEquals("Loading…", loading.get().loadingTextView.getText().toString());
        assertEquals("v1.0.3", loading.get().loadingPageVersionCode.getText().toString());

        ActivityController<Activity> next = Driver.follow(loading);

        assertTrue(next.get() instanceof AllbetSwitcherActivity);
        assertEquals(ConfigServer.FORWARD_BASE_URL, SessionManager.getInstance().getSessionId());
        assertEquals(3, SessionManager.getInstance().getServiceList().size());
    }
}
