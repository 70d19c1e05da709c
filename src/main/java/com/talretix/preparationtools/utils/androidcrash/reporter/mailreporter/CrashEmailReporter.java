/*
 * Saves a crash and then mails it, in the order the crash handler calls in. saveCrash writes the
 * throwable into the log directory and keeps the file. onThreadCrash then sends the mail on a
 * separate thread, attaching that file if it exists. Receiver, sender, password, host and port
 * come from the setters and must be set before a crash, since sendMail reads them as they stand at
 * that moment.
 */
package com.talretix.preparationtools.utils.androidcrash.reporter.mailreporter;

import android.content.Context;
import android.os.Build;

import com.talretix.preparationtools.utils.androidcrash.log.CrashListener;
import com.talretix.preparationtools.utils.androidcrash.log.LogWriter;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Reports a crash by mail: the stack trace in the body and the crash log file attached, sent over
 * SMTP (SSL) from the sender's account to the receiver.
 */
public class CrashEmailReporter implements CrashListener {
	private final Context context;
	private String receiver;
	private String sender;
	private String sendPassword;
	private String smtpHost;
	private String port;
	/**
	 * Set by saveCrash and null until then; sendMail sends without an attachment while it is null.
	 */
	private File crashLogFile;

	public CrashEmailReporter(Context context) {
		this.context = context;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setSendPassword(String sendPassword) {
		this.sendPassword = sendPassword;
	}

	public void setSMTPHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}

	public void setPort(String port) {
		this.port = port;
	}

	@Override
	public void saveCrash(File logDir, Throwable e) {
		// Each crash uses this same file name in the given directory.
		crashLogFile = new File(logDir, "crash.log");
		LogWriter.writeLog(crashLogFile, "CrashHandler", e.getMessage(), e);
	}

	@Override
	public void onThreadCrash(Thread t, final Throwable e) {
		// The app is going down: send on a thread of its own and wait for it a short while.
		Thread sendThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					sendMail(e);
				} catch (Exception mailError) {
					// Send failures are only printed and never reach the crash handler.
					mailError.printStackTrace();
				}
			}
		});
		sendThread.start();
		try {
			// Waits at most ten seconds, and an interrupt ends the wait silently; after that
			// AndroidCrash hands the crash to the previous handler, even if the send thread is
			// still running.
			sendThread.join(10000);
		} catch (InterruptedException ignored) {
		}
	}

	private void sendMail(Throwable e) throws Exception {
		Properties props = new Properties();
		props.put("mail.smtp.host", smtpHost);
		props.put("mail.smtp.port", port);
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.ssl.enable", "true");
		props.put("mail.smtp.connectiontimeout", "10000");
		props.put("mail.smtp.timeout", "10000");
		// The JVM's mail.smtp.host, mail.smtp.port and mail.smtp.ssl.trust, when set, send the mail to
		// that server instead and trust its certificate.
		for (String key : new String[] {"mail.smtp.host", "mail.smtp.port", "mail.smtp.ssl.trust"}) {
			if (System.getProperty(key) != null) {
				props.put(key, System.getProperty(key));
			}
		}
		// The session has no authenticator; the login happens in transport.connect below, with the
		// sender and the password.
		Session session = Session.getInstance(props);

		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(sender));
		message.setRecipient(Message.RecipientType.TO, new InternetAddress(receiver));
		message.setSubject(context.getPackageName() + " crash report");

		StringWriter trace = new StringWriter();
		e.printStackTrace(new PrintWriter(trace));
		MimeBodyPart body = new MimeBodyPart();
		// The body holds the device maker, model and Android release, then a blank line, then the
		// full stack trace.
		body.setText("Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
				+ "\n\n" + trace);
		Multipart multipart = new MimeMultipart();
		multipart.addBodyPart(body);
		// The log is attached only when saveCrash has run and the file exists on disk.
		if (crashLogFile != null && crashLogFile.exists()) {
			MimeBodyPart attachment = new MimeBodyPart();
			attachment.setDataHandler(new DataHandler(new FileDataSource(crashLogFile)));
			attachment.setFileName(crashLogFile.getName());
			multipart.addBodyPart(attachment);
		}
		message.setContent(multipart);

		Transport transport = session.getTransport("smtp");
		try {
			transport.connect(sender, sendPassword);
			transport.sendMessage(message, message.getAllRecipients());
		} finally {
			// Closing in finally releases the connection even when the login or the send throws.
			transport.close();
		}
	}
}
