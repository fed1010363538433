// Device stand-in (the phone): runs the app under Robolectric against the API server stand-in, from a
// steps file (-Ddevice.steps=FILE, one step a line) or, with none, up to the home screen. Not a test:
// its name matches none of Surefire's default patterns, so only -Dtest=DeviceRun runs it.
package com.pelravex.app.device;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
// the application is made when the device first asks for it: after the server stand-in is up
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceRun {

    /** How long the run without steps waits for the home screen. */
    private static final long HOME_TIMEOUT_MS = 30000;
    /** How long the home screen is given to load its content before the dump and the shot. */
    private static final long SETTLE_MS = 2000;
    private static final String HOME = "com.pelravex.app.module.home.HomeActivity";

    @Test
    public void run() throws Exception {
        Device device = new Device(new File("target/device"));
        try {
            String steps = System.getProperty("device.steps", "");
            if (steps.isEmpty()) {
                device.step("launch");
                device.waitFor(HOME, HOME_TIMEOUT_MS);
                device.step("wait " + SETTLE_MS);
                device.step("dump");
                device.step("shot home");
                if (!HOME.equals(device.topActivityName())) {
                    throw new AssertionError("the home screen did not show within " + HOME_TIMEOUT_MS + " ms");
                }
                return;
            }
            List<String> lines = Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                device.step(line);
            }
        } finally {
            device.close();
        }
    }
}
