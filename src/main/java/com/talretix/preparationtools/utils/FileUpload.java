/*
 * Three entry points share one sender: the asynchronous post with or without a given cookie store,
 * and a blocking post that turns every failure into an IOException. send builds a UTF-8 form from
 * the map, gives a new client the cookie store, and treats any status other than 200 as a
 * StatusException, which the asynchronous path reports through onFailed with the code; every other
 * exception goes to onError with -1.
 */
package com.talretix.preparationtools.utils;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posts a form to the gateway on a thread of its own and answers on the main thread. The cookie
 * store keeps the session: a later post with the store that onSuccess handed over continues it.
 */
public class FileUpload {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void post(Map<String, String> params, String url, FileUploadCallBack callBack) {
		// A new store each time, so this post starts without cookies.
		post(new BasicCookieStore(), params, url, callBack);
	}

	public static void post(final CookieStore cookieStore, final Map<String, String> params, final String url,
			final FileUploadCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String response = send(cookieStore, params, url);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// onResponse comes before onSuccess, both with the same body, on the
							// main thread.
							callBack.onResponse(response);
							callBack.onSuccess(cookieStore, response);
						}
					});
				} catch (final StatusException e) {
					// A non-200 status reaches onFailed with the code alone, e.g. 404; a network
					// or other failure goes to onError below.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailed(e.statusCode);
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onError(-1, e);
						}
					});
				}
			}
		}).start();
	}

	/** Posts the form and waits for the answer, for a caller already on a thread of its own. */
	public static String post(String url, Map<String, String> params, CookieStore cookieStore) throws IOException {
		try {
			// A null store is replaced by an empty one, so no cookies go out.
			return send(cookieStore == null ? new BasicCookieStore() : cookieStore, params, url);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			// Wraps StatusException and any other failure, so callers catch only IOException; the
			// status then survives in the cause's message, e.g. "HTTP 500".
			throw new IOException(e);
		}
	}

	private static String send(CookieStore cookieStore, Map<String, String> params, String url) throws Exception {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			form.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		HttpPost post = new HttpPost(url);
		// Keys and values are URL-encoded as UTF-8.
		post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
		DefaultHttpClient client = new DefaultHttpClient();
		client.setCookieStore(cookieStore);
		// The JVM's http.proxyHost/http.proxyPort, when set, carry the post, as they carry HttpURLConnection's requests.
		String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null) {
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					new HttpHost(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80"))));
		}
		try {
			HttpResponse response = client.execute(post);
			int status = response.getStatusLine().getStatusCode();
			if (status != 200) {
				throw new StatusException(status);
			}
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			// Shuts down this call's own client after the body is read or after a failure, since
			// each send makes a new client.
			client.getConnectionManager().shutdown();
		}
	}

	private static class StatusException extends Exception {
		final int statusCode;

		StatusException(int statusCode) {
			super("HTTP " + statusCode);
			this.statusCode = statusCode;
		}
	}
}
