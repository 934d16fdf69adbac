package com.selmerex.launch;

import com.selmerex.standin.StandIn;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main() of the start command: starts the servers' stand-in, runs LaunchApp under Robolectric, the app's host here, and exits with its outcome. */
public final class Launch {

    public static void main(String[] args) throws Exception {
        StandIn.ensureStarted();
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.out.println(result.wasSuccessful() ? "app started" : "app failed to start");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
