package com.galdalia.waitor;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: plays the phone for the app (see Host), prints each screen it reaches and writes it
 * as a PNG under target/screens/, and stops where the app waits for the user. Not a test; the
 * README runs it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        // A relative path, resolved from the working directory of the run.
        host.screens = new File("target/screens");
        System.out.println("[host] backend replacement at " + host.server.baseUrl());
        try {
            // Returns once the app has settled.
            Activity top = host.launch();
            int n = 0;
            // Every activity started, finished ones included, is numbered in start order, e.g.
            // "1-LoadingActivity.png".
            for (Activity activity : host.activities) {
                host.screenshot(activity, (++n) + "-" + activity.getClass().getSimpleName());
            }
            System.out.println("[host] waiting for the user on " + top.getClass().getSimpleName());
        } finally {
            // The backend is stopped and the server property cleared even when launch fails.
            host.stop();
        }
    }
}
