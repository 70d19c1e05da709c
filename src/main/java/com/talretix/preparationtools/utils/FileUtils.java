/*
 * Writes input streams to files, copies files, deletes file trees and creates directories, working
 * from path strings or File objects. The stream-writing overloads all lead to the File version.
 * That version creates missing parent directories, copies in 1024-byte chunks and closes both
 * streams. copyFile opens a source and hands it to that same path. Checked I/O failures surface as
 * RuntimeException rather than as a false result. getSDPath reports the external storage root when
 * it is mounted.
 */
package com.talretix.preparationtools.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	public static boolean saveStreamToFile(String filePath, InputStream stream) {
		return saveStreamToFile(filePath, stream, false);
	}

	public static boolean saveStreamToFile(String filePath, InputStream stream, boolean isAppend) {
		File file = (filePath != null ? new File(filePath) : null);
		return saveStreamToFile(file, stream, isAppend);
	}

	/**
	 * Overwrites unless isAppend is true. The input stream is closed here in every outcome, so
	 * callers must not reuse it. A normal return is always true.
	 */
	public static boolean saveStreamToFile(File file, InputStream stream, boolean isAppend) {
		OutputStream output = null;
		try {
			// The result is ignored, so a path with no parent to create still goes on to
			// FileOutputStream, which raises any real problem.
			createParentDirs(file.getAbsolutePath());
			output = new FileOutputStream(file, isAppend);

			byte buffer[] = new byte[1024];
			int count;

			while ((count = stream.read(buffer)) != -1) {
				output.write(buffer, 0, count);
			}
			output.flush();
			return true;
		} catch (FileNotFoundException e) {
			throw new RuntimeException("FileNotFoundException occurred. ", e);
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				throw new RuntimeException("IOException occurred. ", e);
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
					throw new RuntimeException("IOException occurred. ", e);
				}
			}
		}
	}

	/**
	 * 复制文件
	 * 
	 * @param filePath
	 * @param toPath
	 * @return
	 */
	public static boolean copyFile(String filePath, String toPath) {
		FileInputStream stream;
		try {
			stream = new FileInputStream(filePath);
		} catch (FileNotFoundException e) {
			throw new RuntimeException("FileNotFoundException occurred. ", e);
		}
		// A missing source throws before the target is touched; saveStreamToFile closes the opened
		// stream.
		return saveStreamToFile(toPath, stream);
	}

	public static boolean deleteRecursively(String filePath) {
		boolean result = true;
		if (!StringUtils.isBlank(filePath)) {
			File file = new File(filePath);
			if (file.exists()) {
				if (file.isFile()) {
					result = file.delete();
				} else if (file.isDirectory()) {
					File[] children = file.listFiles();
					if (children != null) {
						for (File child : children) {
							if (child.isFile()) {
								child.delete();
							} else if (child.isDirectory()) {
								deleteRecursively(child.getAbsolutePath());
							}
						}
					}
					// Child delete results are ignored, but any leftover child makes this delete
					// fail, so the false shows up here. Blank or nonexistent paths return true.
					result = file.delete();
				} else {
					result = false;
				}
			}
		}
		return result;
	}

	public static String getParentDirPath(String filePath) {
		String parentDirPath = filePath;
		if (!StringUtils.isEmpty(filePath)) {
			int position = filePath.lastIndexOf(File.separator);
			// Example: "/a/b/c.txt" gives "/a/b", while "c.txt" and "/c.txt" both give "" (the
			// second because the separator is at index 0), so createParentDirs then returns false.
			parentDirPath = position == -1 ? "" : filePath.substring(0, position);
		}
		return parentDirPath;
	}

	public static boolean createParentDirs(String filePath) {
		String parentDirPath = getParentDirPath(filePath);
		boolean result = true;
		if (StringUtils.isEmpty(parentDirPath)) {
			result = false;
		} else {
			File parentDir = new File(parentDirPath);
			if (!(parentDir.exists() && parentDir.isDirectory())) {
				result = parentDir.mkdirs();
			}
		}
		return result;
	}

	public static boolean createDirs(String dirPath) {
		boolean result = false;
		File parentDir = new File(dirPath);
		// A path that exists as a plain file falls into mkdirs here.
		if (!(parentDir.exists() && parentDir.isDirectory())) {
			result = parentDir.mkdirs();
		} else {
			result = true;
		}
		return result;
	}

	public String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		String path = "";
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
			path = sdDir.getAbsolutePath() + File.separator;
		}
		return path;
	}
}
