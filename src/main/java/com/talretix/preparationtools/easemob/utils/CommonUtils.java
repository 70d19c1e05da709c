/*
 * Tells whether the camera can be opened right now. It opens the camera, treats a null result or a
 * RuntimeException as no, and releases the camera again in every case.
 */
package com.talretix.preparationtools.easemob.utils;

import android.hardware.Camera;

/**
 * Checks that the chat screens share.
 */
public class CommonUtils {
    public static boolean canUseCamera() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
