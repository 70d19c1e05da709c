package com.talretix.preparationtools;

import gateway.Gateway;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric with the gateway stand-in running outside the sandbox: the JVM's http.proxyHost and
 * http.proxyPort point the app's requests at it, and each test starts from its seed data.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        Gateway.start();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Gateway.start().store.reset();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
