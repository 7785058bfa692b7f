package com.b.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class g implements i {

	private final ThreadLocal<String> a = new ThreadLocal<>();
	private final List<c> b = new ArrayList<>();

	/**
	 * Takes this thread's pending tag and clears it, so a tag applies to one log call only.
	 */
	private String a() {
		String tag = a.get();
		if (tag != null) {
			a.remove();
		}
		return tag;
	}

	private String a(String message, Object... args) {
		// Without arguments the message is used as is, so a '%' in it cannot make String.format
		// throw.
		if (args != null && args.length != 0) {
			message = String.format(message, args);
		}
		return message;
	}

	private synchronized void a(int priority, Throwable throwable, String message, Object... args) {
		final String tag = a();
		message = a(message, args);
		a(priority, tag, message, throwable);
	}

	public synchronized void a(int priority, String tag, String message, Throwable throwable) {
		if (throwable != null && message != null) {
			message += " : " + j.a(throwable);
		}
		if (throwable != null && message == null) {
			message = j.a(throwable);
		}
		if (j.a(message)) {
			message = "Empty/NULL log message";
		}
		for (c tree : b) {
			if (tree.a(priority, tag)) {
				tree.a(priority, tag, message);
			}
		}
	}

	@Override
	public synchronized void a(c tree) {
		b.add(tree);
	}

	@Override
	public void a(Object message) {
		a(Log.DEBUG, null, j.a(message));
	}

	@Override
	public void a(Throwable throwable, String message, Object... args) {
		a(Log.ERROR, throwable, message, args);
	}

}
