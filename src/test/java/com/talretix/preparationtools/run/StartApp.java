package com.talretix.preparationtools.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * "Start the app" outside the unit tests: boots Robolectric (through JUnit, the only way it boots)
 * on {@link ShowLauncher}, with the gateway stand-in running. Run with:
 * mvn -q test-compile exec:exec@start-app [-Dapp.activity=.. -Dapp.extras=.. -Dapp.input=.. -Dapp.click=..]
 */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.aClass(ShowLauncher.class));
        for (Failure failure : result.getFailures()) {
            System.err.println("FAILED: " + failure.getTestHeader());
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
