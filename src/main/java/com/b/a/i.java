package com.b.a;

/**
 * What the logger facade f hands its calls to; g is the implementation.
 */
interface i {

	void a(c tree);

	void a(Object message);

	void a(Throwable throwable, String message, Object... args);
}
