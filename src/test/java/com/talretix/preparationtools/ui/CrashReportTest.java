/*
 * Makes a worker thread die of an uncaught IllegalStateException, then checks both outputs of the
 * app's crash handler. The crash log is read from the cache directory and must name the exception
 * and its message. The mail is fetched over POP3 from a local server and must have the expected
 * sender, receiver and a first body part holding the stack trace.
 */
package com.talretix.preparationtools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talretix.preparationtools.AppTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The crash report: the handler the app installs writes a worker thread's uncaught throwable to its
 * log and mails it to the mail server stand-in.
 */
@RunWith(AppTestRunner.class)
public class CrashReportTest {
    @Test
    public void anUncaughtThrowableIsLoggedAndMailed() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("lesson plan lost");
        });
        worker.start();
        // The uncaught-exception handler runs on the dying thread before it ends, so after join
        // the log and mail are expected to be written.
        worker.join();

        android.content.Context context = RuntimeEnvironment.getApplication();
        // getExternalCacheDir gives null when no external storage is available, in which case the
        // internal cache is used.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String log = new String(Files.readAllBytes(new File(dir, "crashlog/crash.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("IllegalStateException") && log.contains("lesson plan lost"));

        Store store = Session.getInstance(new Properties()).getStore("pop3");
        // The port is read from the mail.pop3.port system property, which must be set for this to
        // connect.
        store.connect("127.0.0.1", Integer.getInteger("mail.pop3.port"), "crash-receiver@mail.example", "any");
        Folder inbox = store.getFolder("INBOX");
        inbox.open(Folder.READ_ONLY);
        assertTrue("no mail arrived", inbox.getMessageCount() > 0);
        // POP3 message numbers start at 1, so the message count is the number of the newest mail.
        Message mail = inbox.getMessage(inbox.getMessageCount());
        assertEquals("crash-sender@mail.example", mail.getFrom()[0].toString());
        assertEquals("crash-receiver@mail.example", mail.getRecipients(Message.RecipientType.TO)[0].toString());
        String body = (String) ((Multipart) mail.getContent()).getBodyPart(0).getContent();
        assertTrue(body, body.contains("java.lang.IllegalStateException: lesson plan lost")
                && body.contains("at " + CrashReportTest.class.getName()));
        store.close();
    }
}
