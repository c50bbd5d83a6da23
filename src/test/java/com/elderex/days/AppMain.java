package com.elderex.days;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric (JUnitCore runs LaunchApp, which is not a test):
 *   mvn -q test-compile exec:java@app                          commands from the terminal
 *   mvn -q test-compile exec:java@app -Dapp.steps="click 设置;back"
 * It first brings up the stand-ins the app talks to (StandIns).
 */
public final class AppMain {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) System.setProperty("app.steps", String.join(";", args));
        StandIns.start();
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // exit explicitly: Robolectric leaves a non-daemon thread behind, and exec:java would wait for it forever
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
