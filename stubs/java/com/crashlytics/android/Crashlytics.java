/*
 * Stand-in for Crashlytics crash reporting, which is not rebuilt here: start accepts the app's
 * context and reports nothing.
 */
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {

	public static void start(Context context) {
	}
}
