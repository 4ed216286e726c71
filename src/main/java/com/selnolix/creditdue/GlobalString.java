/*
 * Application subclass that stores itself in a static field when it is created, so getInstance can
 * reach it anywhere, and that also holds one shared static string.
 */
package com.selnolix.creditdue;

import android.app.Application;

public class GlobalString extends Application {
	private static GlobalString singleton;

	public static GlobalString getInstance() {
		return singleton;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		singleton = this;
	}

	public static String OtherProduct = "";

}
