package com.talretix.preparationtools.ui;

import static org.junit.Assert.assertTrue;

import com.talretix.preparationtools.AppTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The crash report: the handler the app installs writes an uncaught throwable to its log. */
@RunWith(AppTestRunner.class)
public class CrashReportTest {
    @Test
    public void anUncaughtThrowableIsWrittenToTheCrashLog() throws Exception {
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("lesson plan lost"));

        android.content.Context context = RuntimeEnvironment.getApplication();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String log = new String(Files.readAllBytes(new File(dir, "crashlog/crash.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("IllegalStateException") && log.contains("lesson plan lost"));
    }
}
