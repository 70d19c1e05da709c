package com.talretix.preparationtools;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import gateway.Gateway;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric with the gateway stand-in running outside the sandbox: the JVM's http.proxyHost and
 * http.proxyPort point the app's requests at it, and each test starts from its seed data. Beside it,
 * GreenMail stands in for the mail server (SMTPS and POP3 on 127.0.0.1, keeping what it receives):
 * the JVM's mail.smtp.host, mail.smtp.port and mail.smtp.ssl.trust point the crash reporter at it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        Gateway.start();
        synchronized (AppTestRunner.class) {
            if (System.getProperty("mail.pop3.port") == null) {
                GreenMail mail = new GreenMail(new ServerSetup[] {new ServerSetup(0, "127.0.0.1", "smtps"),
                        new ServerSetup(0, "127.0.0.1", "pop3")}).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
                mail.start();
                System.setProperty("mail.smtp.host", "127.0.0.1");
                System.setProperty("mail.smtp.ssl.trust", "127.0.0.1");
                System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtps().getPort()));
                System.setProperty("mail.pop3.port", String.valueOf(mail.getPop3().getPort()));
            }
        }
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Gateway.start().store.reset();
        // Library state that outlives a test inside the sandbox: ButterKnife's click debounce (a
        // test that ends right after a click leaves it off), EventBus's default bus (activities
        // of earlier tests stay registered) and SuperToast's queue (its timers died with the
        // earlier test's looper, so new toasts would wait behind it for ever).
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        setStatic(loader, "butterknife.internal.DebouncingOnClickListener", "enabled", true);
        setStatic(loader, "de.greenrobot.event.EventBus", "defaultInstance", null);
        setStatic(loader, "com.github.johnpersano.supertoasts.ManagerSuperToast", "mManagerSuperToast", null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static void setStatic(ClassLoader loader, String type, String name, Object value) throws Exception {
        Field field = Class.forName(type, true, loader).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
