package com.fennora.um;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Starts the app under Robolectric (its host here) at its launcher, through MyApplication from the
 * manifest, and prints each screen. Steps, from -Dsteps="click tv_into; type et_mobile_number 138..."
 * or from a file (-Dsteps.file=F, one a line; the launcher keeps reading lines added to the file until
 * a line "quit", so a person can answer what a screen shows): click ID, tap TEXT, type ID TEXT,
 * back, show, and those README lists. The app talks to the stand-in server that -Dum.server names
 * (README). A tall screen, as the tests have, shows long lists. A step that fails says why and the
 * next one follows: the launcher never fails, so surefire never starts it again. Not a test: its
 * name does not end in Test, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppLauncher {

    /** With -Dscreens.file, each screen also goes to that file as it comes. */
    private static java.io.OutputStream file;

    private static void show(String text) {
        System.out.print(text);
        try {
            if (file != null) file.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            System.out.println("can't write the screens file: " + e);
        }
    }

    @Test
    public void launch() throws Exception {
        String screens = System.getProperty("screens.file", "");
        if (!screens.isEmpty()) file = new java.io.FileOutputStream(screens, true);
        AppDriver app = new AppDriver();
        app.say = text -> show(text + "\n");
        try {
            app.launch();
        } catch (Throwable e) {
            show("the start failed: " + e + "\n");
        }
        show(app.screen() + app.newToasts());
        String file = System.getProperty("steps.file", "");
        if (file.isEmpty()) {
            for (String step : System.getProperty("steps", "").split(";")) {
                step(app, step.trim());
            }
            return;
        }
        int done = 0;
        while (true) {
            List<String> lines = Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
            for (; done < lines.size(); done++) {
                if (lines.get(done).trim().equals("quit")) return;
                step(app, lines.get(done).trim());
            }
            try {
                app.settle();
            } catch (Throwable e) {
                show("the app failed: " + e + "\n");
            }
        }
    }

    private static void step(AppDriver app, String step) throws java.io.IOException {
        if (step.isEmpty()) return;
        String[] w = step.split(" ", 3);
        show("=== " + step + "\n");
        try {
            act(app, step, w);
        } catch (Throwable e) {
            show("step failed: " + e + "\n");
        }
    }

    private static void act(AppDriver app, String step, String[] w) throws Exception {
        switch (w[0]) {
            case "click": if (w.length > 2) app.click(w[1], Integer.parseInt(w[2])); else app.click(w[1]); break;
            case "tap": app.tap(step.substring(4)); break;
            case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
            case "enter": app.enter(w[1]); break;
            case "in": app.clickIn(step.substring(3, step.lastIndexOf(' ')), step.substring(step.lastIndexOf(' ') + 1)); break;
            case "answer": app.answer(new java.io.File(step.substring(7))); break;
            case "seek": app.seek(w[1], Integer.parseInt(w[2])); break;
            case "locate": app.locate(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
            case "pick": app.pick(step.substring(5)); break;
            case "back": app.back(); break;
            case "show": app.settle(); break;
            case "follow": app.followLink(step.substring(7)); break;
            case "bridge": app.callPage(w[1]); break;
            case "press": app.press(step.substring(6)); break;
            case "link": app.tapLink(step.substring(5)); break;
            case "screenshot": app.screenshot(); break;
            case "scroll": app.scroll(w[1]); break;
            default: show("unknown step: " + step + "\n"); return;
        }
        show(app.screen());
        String toasts = app.newToasts();
        if (!toasts.isEmpty()) show("toast: " + toasts);
    }
}
