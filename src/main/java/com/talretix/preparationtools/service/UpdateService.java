/*
 * Runs the download on a new thread and posts the outcome back through a main-looper handler,
 * where a toast reports a failure or the installer is started, and then stopSelf(startId) ends
 * this start. download returns null for any failure, which is how the worker tells the main thread
 * that no file is there; the installer gets the saved file through a file URI.
 */
package com.talretix.preparationtools.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新: downloads the new version that MainActivity's check found (extras Key_App_Name and
 * Key_Down_Url) and hands the package to the installer.
 */
public class UpdateService extends Service {
    private static final String TAG = UpdateService.class.getSimpleName();

    /**
     * Bound to the main looper, so the toasts and startActivity after the download run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String appName = intent.getStringExtra("Key_App_Name");
        final String url = intent.getStringExtra("Key_Down_Url");
        Toast.makeText(this, appName + " 开始下载", Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Saved as appName + ".apk" in the external cache directory, or in the internal
                // cache when there is none.
                final File apk = download(url, new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                        appName + ".apk"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (apk == null) {
                            Toast.makeText(UpdateService.this, appName + " 下载失败", Toast.LENGTH_SHORT).show();
                        } else {
                            install(apk);
                        }
                        // Stops only for this startId, so a later start whose download is still
                        // running keeps the service alive.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    /** The file, or null when the download failed. */
    File download(String url, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(16000);
            connection.setReadTimeout(16000);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Runs whether or not the copy throws, so the file and the connection are closed
                // before any exception reaches the catch.
                out.close();
                in.close();
                connection.disconnect();
            }
            return file;
        } catch (Exception e) {
            Log.e(TAG, "download of " + url + " failed", e);
            return null;
        }
    }

    private void install(File apk) {
        // FLAG_ACTIVITY_NEW_TASK is needed because a service has no task of its own to start an
        // activity in.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "no installer for " + apk, e);
        }
    }
}
