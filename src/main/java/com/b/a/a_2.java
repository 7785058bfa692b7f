package com.b.a;

import android.util.Log;

/**
 * Writes log messages to Android's log.
 */
public class a_2 implements c {

	private static final String DEFAULT_TAG = "PhoneApp";

	@Override
	public boolean a(int priority, String tag) {
		return true;
	}

	@Override
	public void a(int priority, String tag, String message) {
		Log.println(priority, tag != null ? tag : DEFAULT_TAG, message);
	}
}
