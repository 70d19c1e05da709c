package com.talretix.preparationtools.utils;

public class URLHelper {
	/** The server that the gateway's relative file paths (pictures, files) live on. */
	public static final String SERVER = "http://203.0.113.10:8080/";

	/**
	 * The full URL of a path the gateway gives: a full URL stays as it is, a relative path is put
	 * under the server; null or "" gives null (nothing to load).
	 */
	public static String getFullUrl(String path) {
		if (path == null || path.trim().length() == 0) {
			return null;
		}
		path = path.trim();
		if (path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return SERVER + (path.startsWith("/") ? path.substring(1) : path);
	}
}
