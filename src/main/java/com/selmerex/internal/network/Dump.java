/*
 * Static helpers that write to Android logcat. info tags each message with its caller's file and
 * method found on the stack, error logs a throwable under its second frame, and profile logs the
 * time between paired calls that share a key.
 */
package com.selmerex.internal.network;

import android.util.Log;

import java.util.HashMap;

public final class Dump {

	/**
	 * A key is present only between the first and second profile call that use it.
	 */
	private static HashMap<String, Long> mapProfiles = new HashMap<>();

	private Dump() {
	}

	private static void info(String msg) {

		// Frame 0 is this method, 1 is info(Object) and 2 is its caller, so the tag names the code
		// that called the public overload.
		StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
		final String METHOD_NAME = stackTraceElements[2].getMethodName();
		final String TAG = stackTraceElements[2].getFileName();

		Log.d(TAG, "[thread=" + Thread.currentThread()
				.getName() + "][method=" + METHOD_NAME + "] " + msg);
	}

	public static void info(Object msg) {

		info((msg == null) ? "null" : msg.toString());
	}

	/**
	 * Alternates per key: a call at 1000 ms stores the start time, a call at 1250 ms logs 250 and
	 * removes the key so the next call starts over.
	 */
	public static void profile(String profileKey) {

		if (mapProfiles.containsKey(profileKey)) {
			long timeBegin = mapProfiles.get(profileKey);
			long duration = System.currentTimeMillis() - timeBegin;
			Log.d(profileKey, "Elapsed time in ms: " + duration);
			mapProfiles.remove(profileKey);
		} else {
			mapProfiles.put(profileKey, System.currentTimeMillis());
		}
	}

	public static void error(Throwable t) {
		if (t != null) {

			StackTraceElement[] stackTraceElements = t.getStackTrace();

			// A trace may hold fewer than two frames, as when traces are turned off.
			final String method_name = stackTraceElements.length > 1 ? stackTraceElements[1].getMethodName() : "";

			final String TAG = stackTraceElements.length > 1 ? stackTraceElements[1].getFileName() : "ERROR";

			Log.e(TAG, "[thread=" + Thread.currentThread()
					.getName() + "][method=" + method_name + "] " + t.getMessage(), t);
		} else {
			Log.e("ERROR", "throwable je null");
		}
	}
}
