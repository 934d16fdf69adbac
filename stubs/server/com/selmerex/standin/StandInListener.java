/*
 * Test-only. Part of the stand-in for the app's servers (see StandIn); not shipped with the app.
 */
package com.selmerex.standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Surefire run listener: starts the stand-in before the first test of the JVM. */
public class StandInListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        StandIn.ensureStarted();
    }
}
