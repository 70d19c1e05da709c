package com.talretix.preparationtools.utils.androidcrash;

import android.content.Context;

import com.talretix.preparationtools.utils.androidcrash.log.CrashListener;

import java.io.File;

/**
 * Catches a thread's uncaught throwable: the reporter saves it under the crash log directory and
 * reports it, then the handler that was there before goes on as usual.
 */
public class AndroidCrash implements Thread.UncaughtExceptionHandler {
	private static AndroidCrash instance;
	private CrashListener crashListener;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private File logDir;

	public static synchronized AndroidCrash getInstance() {
		if (instance == null) {
			instance = new AndroidCrash();
		}
		return instance;
	}

	public AndroidCrash setCrashReporter(CrashListener crashListener) {
		this.crashListener = crashListener;
		return this;
	}

	public void init(Context context) {
		logDir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "crashlog");
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		if (crashListener != null) {
			crashListener.saveCrash(logDir, e);
			crashListener.onThreadCrash(t, e);
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(t, e);
		}
	}
}
