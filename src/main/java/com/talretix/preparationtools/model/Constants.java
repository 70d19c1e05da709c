/*
 * Holds app-wide values as statics: some are fixed when the class loads, and two stay mutable so
 * callers can change them at run time.
 */
package com.talretix.preparationtools.model;

import android.os.Environment;

import com.talretix.database.Constant;
import com.talretix.preparationtools.application.MyApplication;

import java.io.File;

public abstract class Constants extends Constant {


    /**
     * This is read once when the class loads, so MyApplication.getInstance() must already return
     * the application by then.
     */
    public static final String packageName = MyApplication.getInstance().getPackageName();
    public static final String markerDirectory = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "marker";

    public static final Integer typeOne = 1;
    public static final Integer typeTwo = 2;

    public static Integer currentType = 0;



    public static  String extraValue = extraValue1;



}
