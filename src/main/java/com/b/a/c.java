package com.b.a;

/**
 * A log output that g writes every message to.
 */
public interface c {

	/**
	 * Whether a message of this priority and tag is written at all.
	 */
	boolean a(int priority, String tag);

	void a(int priority, String tag, String message);
}
