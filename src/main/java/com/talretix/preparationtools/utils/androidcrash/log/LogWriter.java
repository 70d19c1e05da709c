/*
 * Appends crash entries to a log file, creating missing directories and the file first. Each entry
 * is a separator line, then a header of the time, the letter E, a slash, the tag and the message,
 * then the throwable's stack trace. writeLog is static synchronized, so calls run one at a time;
 * closeQuietly releases the writers and ignores close errors.
 */
package com.talretix.preparationtools.utils.androidcrash.log;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LogWriter {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());

    public static synchronized void writeLog(File crashLogFile, String tag, String message, Throwable e) {
        crashLogFile.getParentFile().mkdirs();
        if (!crashLogFile.exists()) {
          try {
                crashLogFile.createNewFile();
          }catch(IOException ioe){ioe.printStackTrace();}

        }

        String time = dateFormat.format(Calendar.getInstance().getTime());

        synchronized (crashLogFile) {
            FileWriter fw = null;
            BufferedWriter bw = null;
            PrintWriter pw = null;
            try {
                // Append mode keeps earlier entries; each call adds to the end of the file.
                fw = new FileWriter(crashLogFile, true);
                bw = new BufferedWriter(fw);
                pw = new PrintWriter(fw);
                bw.append("\n");
                bw.append("#######################################################");
                bw.append("\n");
                bw.append(time).append(" ")
                        .append("E")
                        .append('/')
                        .append(tag)
                        .append(" ")
                        .append(message)
                        .append('\n');
                // Flushed before the trace is printed because pw writes straight to fw, bypassing
                // bw's buffer, so this flush puts the header ahead of the trace.
                bw.flush();
                e.printStackTrace(pw);
                pw.flush();
                fw.flush();
            } catch (IOException e1) {
                // do nothing
            }finally {
                closeQuietly(fw);
                closeQuietly(bw);
                closeQuietly(pw);
            }
        }
    }

    /**
     * Null is skipped and any IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if(closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                ;
            }
        }

    }
}
