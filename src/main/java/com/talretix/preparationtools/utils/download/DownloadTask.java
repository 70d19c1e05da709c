package com.talretix.preparationtools.utils.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a URL into a local file on the thread that runs it and reports to the listener on the
 * main thread, where its callers show toasts and open files: onStart, onProgress (percent), then
 * onFinish with success and a code: SUCCESS, URL_ERROR (bad link), FAILED, NO_SPACE. A cancelled
 * task stops, deletes the partial file and reports nothing more.
 */
public class DownloadTask implements Runnable {
	public static final int SUCCESS = 1;
	public static final int URL_ERROR = 2;
	public static final int FAILED = 3;
	public static final int NO_SPACE = 4;

	private final DownLoadListener listener;
	private final String url;
	private final String localPath;
	private volatile boolean cancelled;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public DownloadTask(DownLoadListener listener, String url, String localPath) {
		this.listener = listener;
		this.url = url;
		this.localPath = localPath;
	}

	public void cancel() {
		cancelled = true;
	}

	private void report(final Runnable call) {
		mainHandler.post(() -> {
			if (!cancelled) {
				call.run();
			}
		});
	}

	@Override
	public void run() {
		report(() -> listener.onStart());
		File file = new File(localPath);
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				report(() -> listener.onFinish(false, URL_ERROR));
				return;
			}
			long total = connection.getContentLength();
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			if (total > 0 && file.getParentFile() != null && file.getParentFile().getUsableSpace() < total) {
				report(() -> listener.onFinish(false, NO_SPACE));
				return;
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercent = -1;
				int read;
				while ((read = in.read(buffer)) != -1) {
					if (cancelled) {
						break;
					}
					out.write(buffer, 0, read);
					done += read;
					int percent = total > 0 ? (int) (done * 100 / total) : 0;
					if (percent != lastPercent) {
						lastPercent = percent;
						report(() -> listener.onProgress(percent));
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (cancelled) {
				file.delete();
				return;
			}
			report(() -> listener.onFinish(true, SUCCESS));
		} catch (MalformedURLException e) {
			report(() -> listener.onFinish(false, URL_ERROR));
		} catch (Exception e) {
			if (!cancelled) {
				report(() -> listener.onFinish(false, FAILED));
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
