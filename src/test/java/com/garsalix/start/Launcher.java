/*
 * Runs the AppSession test class in-process with the system properties the build's test run uses,
 * then prints every failure's header and stack trace and exits with status 0 on success or 1
 * otherwise.
 */
package com.garsalix.start;

import java.io.File;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.garsalix.start.Launcher
 * (with -Dexec.args=lexuepeiyou://... to open it from a link), then type lines: see {@link AppSession#COMMANDS}.
 */
public class Launcher {
    public static void main(String[] args) {
        // the settings Surefire gets through its argLine
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Temporary files go under target/tmp.
        File tmp = new File("target/tmp").getAbsoluteFile();
        tmp.mkdirs();
        System.setProperty("java.io.tmpdir", tmp.getPath());
        // Only the first argument is read; without arguments launcher.link stays unset.
        if (args.length > 0) System.setProperty("launcher.link", args[0]);

        // This blocks until AppSession finishes and returns test failures in the Result rather
        // than throwing them.
        Result result = new JUnitCore().run(AppSession.class);
        for (Failure f : result.getFailures()) {
            System.out.println("FAILED: " + f.getTestHeader());
            System.out.println(f.getTrace());
        }
        // Robolectric leaves non-daemon threads behind: without System.exit the JVM would not end.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
