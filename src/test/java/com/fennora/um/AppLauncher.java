package com.fennora.um;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app under Robolectric (its host here) at its launcher, through MyApplication from the
 * manifest, and prints each screen. Steps, from -Dsteps="click tv_into; type et_phone 13800000000"
 * or from a file (-Dsteps.file=F, one a line): click ID, tap TEXT, type ID TEXT, back, show.
 * The app talks to the stand-in server that -Dum.server names (README). Not a test: its name does
 * not end in Test, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String steps = System.getProperty("steps", "");
        String file = System.getProperty("steps.file", "");
        if (!file.isEmpty()) steps = new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
        AppDriver app = new AppDriver();
        app.launch();
        System.out.print(app.screen() + app.newToasts());
        for (String step : steps.split("[;\n]")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String[] w = step.split(" ", 3);
            System.out.println("=== " + step);
            switch (w[0]) {
                case "click": app.click(w[1]); break;
                case "tap": app.tap(step.substring(4)); break;
                case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "back": app.back(); break;
                case "show": app.settle(); break;
                default: System.out.println("unknown step: " + step); continue;
            }
            System.out.print(app.screen());
            String toasts = app.newToasts();
            if (!toasts.isEmpty()) System.out.print("toast: " + toasts);
        }
    }
}
