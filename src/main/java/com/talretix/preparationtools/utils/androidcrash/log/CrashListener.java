/*
 * Callback contract for reacting to an uncaught thread crash and persisting it.
 */
package com.talretix.preparationtools.utils.androidcrash.log;

import java.io.File;

public interface CrashListener {

    void onThreadCrash(Thread t, Throwable e);

    void saveCrash(File logDir, Throwable e);

}
