/*
 * Uncaught-exception handler that prints the trace and starts the dashboard from the held
 * activity, clearing activities above it. It then kills its own process and exits, so the crashed
 * process stops running.
 */
package com.drarirel.ginrummy.util;

import android.app.Activity;
import android.content.Intent;

import com.drarirel.ginrummy.activity.DashBoard;

public class CrashRestarter implements Thread.UncaughtExceptionHandler {

	Activity activity;

	public CrashRestarter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		Intent intent = new Intent(activity, DashBoard.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);

		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

}
