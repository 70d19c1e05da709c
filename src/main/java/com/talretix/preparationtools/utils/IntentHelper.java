/*
 * Builds a view intent for a local file, typed by a MIME lookup on its extension, and starts it in
 * a new task; when no app accepts it, a short toast is shown instead of the exception going up.
 */
package com.talretix.preparationtools.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

public class IntentHelper {

	/** Opens a file in an app of the system that shows its type (from the file's extension). */
	public static void openFile(Context context, File file) {
		String name = file.getName();
		// The extension is the text after the last dot, in lower case: "Report.PDF" gives "pdf",
		// and a name with no dot gives "".
		String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US) : "";
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
		}
	}
}
