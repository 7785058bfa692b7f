package com.b.a;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;

final class j {

	/**
	 * Renders any value for logging. Null becomes "null". Each primitive array needs its own
	 * Arrays.toString overload, and Object arrays use deepToString so nested arrays show their
	 * contents.
	 */
	public static String a(Object obj) {

		String message = null;
		if (obj == null) {
			message = "null";
		} else {
			Class<?> clazz = obj.getClass();
			if (!clazz.isArray()) {
				message = obj.toString();
			} else {
				if (obj instanceof boolean[]) {
					message = Arrays.toString((boolean[]) obj);
				} else if (obj instanceof byte[]) {
					message = Arrays.toString((byte[]) obj);
				} else if (obj instanceof char[]) {
					message = Arrays.toString((char[]) obj);
				} else if (obj instanceof short[]) {
					message = Arrays.toString((short[]) obj);
				} else if (obj instanceof int[]) {
					message = Arrays.toString((int[]) obj);
				} else if (obj instanceof long[]) {
					message = Arrays.toString((long[]) obj);
				} else if (obj instanceof float[]) {
					message = Arrays.toString((float[]) obj);
				} else if (obj instanceof double[]) {
					message = Arrays.toString((double[]) obj);
				} else if (obj instanceof Object[]) {
					message = Arrays.deepToString((Object[]) obj);
				} else {
					message = "Couldn't find a correct type for the object";
				}
			}
		}
		return message;
	}

	static String a(Throwable t) {
		if (t != null) {
			// no stack trace when the failure comes from an unreachable host
			Throwable exception = t;
			// The whole cause chain is walked, so a wrapped UnknownHostException also yields an
			// empty string.
			while (exception != null) {
				if (exception instanceof UnknownHostException) {
					return "";
				}
				exception = exception.getCause();
			}
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			t.printStackTrace(printWriter);
			printWriter.flush();
			return stringWriter.toString();
		}
		return "";
	}

	static boolean a(CharSequence str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Compares character by character, so a String and a StringBuilder holding the same text are
	 * equal. Two nulls are equal; one null never is.
	 */
	static boolean a(CharSequence a, CharSequence b) {
		if (a == b) return true;
		if (a != null && b != null) {
			int length = a.length();
			if (length == b.length()) {
				if (a instanceof String && b instanceof String) {
					return a.equals(b);
				} else {
					for (int i = 0; i < length; i++) {
						if (a.charAt(i) != b.charAt(i)) return false;
					}

					return true;
				}
			}
		}
		return false;

	}
}
