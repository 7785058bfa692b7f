package com.b.a;

/**
 * Static entry point of the logger: outputs are planted with a(c), messages go to all of them.
 */
public final class f {

	private static final i a = new g();

	private f() {
	}

	public static void a(c tree) {
		a.a(tree);
	}

	/**
	 * Logs any value at debug priority.
	 */
	public static void a(Object message) {
		a.a(message);
	}

	/**
	 * Logs a formatted message at error priority.
	 */
	public static void a(String message, Object... args) {
		a.a((Throwable) null, message, args);
	}
}
