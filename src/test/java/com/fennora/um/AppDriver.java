package com.fennora.um;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import umserver.UmServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app under Robolectric: starts the launcher activity the way a
 * launcher would, follows the activities the app starts and finishes, and does what a person does
 * (click, type, back), printing each screen. Used by AppLauncher and the tests.
 */
public class AppDriver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    public AppDriver() {
        // Frames come only as the clock moves: a marquee or an endless animation would otherwise
        // keep Robolectric's idling going without end (the IM poll falls due again and again).
        ShadowChoreographer.setPaused(true);
        // The host has no sound decoder: every source the app plays plays, as a ten-second sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }
    private int toasts;
    /** The app's last request to another app (camera, album), which answer() replies to. */
    private Intent outside;

    /** Starts the stand-in server in this process on a free port and points the app at it. */
    public static UmServer startServer() throws IOException {
        UmServer server = UmServer.start(0);
        System.setProperty("um.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    public Activity launch() {
        grantPermissions();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        settle();
        return current();
    }

    /** What a person allows when the app asks: every permission the manifest names. */
    private void grantPermissions() {
        try {
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (asked != null) shadowOf(app).grantPermissions(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : stack) c.get().finish();
            }
            if (!stack.isEmpty() && !current().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and the app's background work (HTTP, IM) run until things are quiet. */
    public void settle() {
        int quiet = 0;
        int loops = 0;
        long end = System.currentTimeMillis() + 8000;
        // at least 1.2 s of the app's clock: the IM stand-in polls for what arrived once a second
        while ((quiet < 12 || loops++ < 24) && System.currentTimeMillis() < end) {
            boolean busy = !ShadowLooper.shadowMainLooper().isIdle();
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
            busy |= follow() | finishPages();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Starts what the app asked to start and drops what it finished; true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                next.setComponent(next.resolveActivity(app.getPackageManager()));
            }
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
                changed = true;
            } else {
                outside = next;
            }
        }
        boolean topGone = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                Activity done = c.get();
                if (!done.isDestroyed()) c.pause().stop().destroy();
                stack.remove(i);
                topGone |= i == stack.size();
                if (i > 0 && i == stack.size()) {
                    Activity caller = stack.get(i - 1).get();
                    shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                changed = true;
            }
        }
        if (topGone && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().start().resume();
        }
        return changed;
    }

    /** The view with this id name on top: the pop-up or newest dialog showing, else the current screen. */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            collect(root, v -> id != 0 && v.getId() == id, found);
            if (!found.isEmpty()) return found.get(0);
        }
        throw new AssertionError("no view @id/" + idName + " on screen\n" + screen());
    }

    /** The shown view whose text is this one (or its nearest clickable parent). */
    public View findText(String text) {
        for (View root : roots()) {
            View v = findText(root, text);
            if (v != null) return v;
        }
        throw new AssertionError("no view shows \"" + text + "\"\n" + screen());
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.trim().contentEquals(((TextView) v).getText().toString().trim())) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View && !(c.getParent() instanceof AdapterView)) {
                c = (View) c.getParent();
            }
            return c.isClickable() || c.getParent() instanceof AdapterView ? c : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // popup windows (menus over a screen) are windows of their own, newest last
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).getClass().getName().startsWith("android.widget.PopupWindow")) roots.add(windows.get(i));
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        if (current() != null) roots.add(current().getWindow().getDecorView());
        return roots;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void click(String idName) {
        touch(find(idName));
    }

    public void tap(String text) {
        View v = findText(text);
        if (!v.isEnabled()) {
            touch(v);
            return;
        }
        View row = v;
        while (!v.isClickable() && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        if (!v.isClickable() && row.getParent() instanceof AdapterView) {
            // a row of a list that takes item clicks
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        settle();
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
    }

    /** Replies to the app's last request to another app (camera, album) as that app would. */
    public void answer(Intent data) {
        shadowOf(current()).receiveResult(outside, Activity.RESULT_OK, data);
        settle();
    }

    public void back() {
        current().onBackPressed();
        settle();
    }

    /** Text of the newest toast if one was shown since the last call, else "". */
    public String newToasts() {
        int shown = shadowOf(app).getShownToasts().size();
        String text = shown > toasts ? ShadowToast.getTextOfLatestToast() + "\n" : "";
        toasts = shown;
        return text;
    }

    /** What a person sees: the current screen and any dialog over it, views with ids and texts. */
    public String screen() {
        StringBuilder s = new StringBuilder();
        Activity a = current();
        s.append("--- ").append(a == null ? "(no screen)" : a.getClass().getSimpleName()).append('\n');
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (i < roots.size() - 1) s.append("--- dialog\n");
            dump(roots.get(i), 0, s);
        }
        return s.toString();
    }

    /** What a web view shows: the page it loaded (its text, without tags), or its address and the text of the page there. */
    private static String webText(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        String data = shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().data
                : shadow.getLastLoadData() != null ? shadow.getLastLoadData().data : null;
        return data != null ? pageText(data) : web.getUrl() == null ? null : web.getUrl() + " | " + pageText(pageHtml(web));
    }

    /** A page's text without tags; links show as [TEXT] (follow TEXT), bridge buttons as [TEXT: bridge METHOD]. */
    private static String pageText(String html) {
        return html.replaceAll("(?s)<(style|title)>.*?</\\1>", " ")
                .replaceAll("(?s)<button[^>]*onclick=\"\\w+\\.(\\w+)\\([^>]*>(.*?)</button>", "[$2: bridge $1]")
                .replaceAll("(?s)<a\\s[^>]*>(.*?)</a>", "[$1]").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    private static void dump(View v, int depth, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v instanceof WebView ? webText((WebView) v) : null;
        CharSequence hint = v instanceof EditText ? ((EditText) v).getHint() : null;
        boolean shown = id != null || (text != null && text.length() > 0) || hint != null || v instanceof NumberPicker;
        if (shown) {
            for (int i = 0; i < depth; i++) s.append("  ");
            s.append(v.getClass().getSimpleName());
            if (id != null) s.append(" @id/").append(id);
            if (text != null && text.length() > 0) s.append(" \"").append(text).append('"');
            if (Shadow.extract(v) instanceof ShadowSizedTextView && ((ShadowSizedTextView) Shadow.extract(v)).sizedInCode) {
                s.append(' ').append(Math.round(((TextView) v).getTextSize() / v.getResources().getDisplayMetrics().scaledDensity)).append("sp");
            }
            if (hint != null && (text == null || text.length() == 0)) s.append(" (").append(hint).append(')');
            s.append(state(v)).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), shown ? depth + 1 : depth, s);
        }
    }

    /** The web view shown on top: in the pop-up, dialog or screen. */
    private WebView shownWeb() {
        for (View root : roots()) {
            WebView web = findWeb(root);
            if (web != null) return web;
        }
        throw new AssertionError("no web page on screen\n" + screen());
    }

    private static WebView findWeb(View v) {
        if (v instanceof WebView && v.isShown()) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView web = findWeb(((ViewGroup) v).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }

    /** Per web view: its address and the page there. */
    private static final java.util.Map<WebView, String[]> pages = new java.util.WeakHashMap<>();

    /**
     * The page a web view shows. Robolectric's WebView fetches nothing itself, so the page at its
     * address is read from the server as a browser would, once each time the address changes.
     */
    private static String pageHtml(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        if (shadow.getLastLoadDataWithBaseURL() != null) return shadow.getLastLoadDataWithBaseURL().data;
        if (shadow.getLastLoadData() != null) return shadow.getLastLoadData().data;
        String[] page = pages.get(web);
        if (page == null || !page[0].equals(web.getUrl())) {
            page = new String[]{web.getUrl(), ""};
            try {
                java.net.URLConnection c = new java.net.URL(web.getUrl()).openConnection();
                c.setConnectTimeout(3000);
                c.setReadTimeout(5000);
                try (java.io.InputStream in = c.getInputStream()) {
                    page[1] = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                }
                // a redirect takes the web view to where it led
                if (!page[0].equals(c.getURL().toString())) web.loadUrl(page[0] = c.getURL().toString());
            } catch (IOException | IllegalArgumentException e) {
                page[1] = "(" + e + ")";
            }
            pages.put(web, page);
        }
        return page[1];
    }

    /** Per web view: the address its client was last told had finished loading. */
    private static final java.util.Map<WebView, String> finished = new java.util.WeakHashMap<>();

    /**
     * Tells each web view's clients of a page it has loaded since (opened at an address, followed,
     * reloaded, gone back to), as a WebView does once the page is read; true if any was told.
     */
    private boolean finishPages() {
        List<View> roots = roots();
        for (ActivityController<? extends Activity> c : stack) roots.add(c.get().getWindow().getDecorView());
        List<WebView> webs = new ArrayList<>();
        for (View root : roots) webs(root, webs);
        boolean told = false;
        for (WebView web : webs) {
            if (web.getUrl() == null || web.getUrl().equals(finished.get(web))) continue;
            pageHtml(web);
            String url = web.getUrl();
            finished.put(web, url);
            ShadowWebView shadow = shadowOf(web);
            if (shadow.getWebViewClient() != null) shadow.getWebViewClient().onPageStarted(web, url, null);
            if (shadow.getWebChromeClient() != null) shadow.getWebChromeClient().onProgressChanged(web, 100);
            if (shadow.getWebViewClient() != null) shadow.getWebViewClient().onPageFinished(web, url);
            told = true;
        }
        return told;
    }

    private static void webs(View v, List<WebView> webs) {
        if (v instanceof WebView) webs.add((WebView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) webs(((ViewGroup) v).getChildAt(i), webs);
    }

    /**
     * Follows the link with this text in the shown page as a tap on it would: the app's own
     * WebViewClient may take the address (shouldOverrideUrlLoading); else the page loads it, with
     * the client told when it has finished.
     */
    public void followLink(String linkText) {
        WebView web = shownWeb();
        java.util.regex.Matcher a = java.util.regex.Pattern.compile("(?s)<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>").matcher(pageHtml(web));
        String href = null;
        while (href == null && a.find()) {
            if (pageText(a.group(2)).equals(linkText)) href = java.net.URI.create(web.getUrl()).resolve(a.group(1).replace("&amp;", "&")).toString();
        }
        if (href == null) throw new AssertionError("no link \"" + linkText + "\" in the page\n" + screen());
        final android.net.Uri uri = android.net.Uri.parse(href);
        android.webkit.WebResourceRequest tap = new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap)) {
            ShadowWebView shadow = shadowOf(web);
            android.webkit.WebHistoryItem here = web.copyBackForwardList().getCurrentItem();
            if (here == null || !web.getUrl().equals(here.getUrl())) shadow.pushEntryToHistory(web.getUrl());
            shadow.pushEntryToHistory(href);
            web.loadUrl(href);
            pageHtml(web);
        }
        settle();
    }

    /**
     * Calls the page's JavaScript bridge method as the page's button would: the button in the
     * shown page whose script calls OBJECT.METHOD(...) gives the object the app added under that
     * name and the arguments (quoted texts, true/false).
     */
    public void callPage(String method) {
        WebView web = shownWeb();
        java.util.regex.Matcher call = java.util.regex.Pattern.compile("(\\w+)\\." + java.util.regex.Pattern.quote(method) + "\\(([^)]*)\\)").matcher(pageHtml(web));
        if (!call.find()) throw new AssertionError("no button of the page calls " + method + "\n" + screen());
        Object bridge = shadowOf(web).getJavascriptInterface(call.group(1));
        String[] args = call.group(2).trim().isEmpty() ? new String[0] : call.group(2).split(",");
        for (java.lang.reflect.Method m : bridge == null ? new java.lang.reflect.Method[0] : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(android.webkit.JavascriptInterface.class) && m.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    String arg = args[i].trim().replace("&amp;", "&");
                    values[i] = m.getParameterTypes()[i] == boolean.class ? (Object) Boolean.parseBoolean(arg) : arg.replaceAll("^['\"]|['\"]$", "");
                }
                try {
                    m.invoke(bridge, values);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                settle();
                return;
            }
        }
        throw new AssertionError("the app gave the page no " + call.group(1) + "." + method + "\n" + screen());
    }

    /** Where the driver tells what a person notices besides the screen (a control that does not react). */
    public java.util.function.Consumer<String> say = System.out::println;

    /** A finger on the view: a disabled control does nothing, and the driver says so. */
    private void touch(View v) {
        if (v.isEnabled()) v.performClick();
        else say.accept((idName(v) != null ? "@id/" + idName(v) : "\"" + text(v) + "\"") + " is disabled: nothing happens");
        settle();
    }

    private static String text(View v) {
        return v instanceof TextView ? ((TextView) v).getText().toString() : v.getClass().getSimpleName();
    }

    /** The view's id name; null for none or an id made at run time. */
    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** What the screen print says of a control's state: checked or not, switched on, disabled; a wheel's entries. */
    private static String state(View v) {
        String state = v instanceof Checkable ? (((Checkable) v).isChecked() ? " checked" : " unchecked")
                : v.isSelected() && !(v instanceof TextView) ? " on" : "";
        NumberPicker wheel = v instanceof NumberPicker ? (NumberPicker) v : null;
        if (wheel != null && wheel.getDisplayedValues() != null) {
            state += " " + Arrays.toString(wheel.getDisplayedValues()) + " at " + wheel.getDisplayedValues()[wheel.getValue() - wheel.getMinValue()];
        }
        return v.isEnabled() ? state : state + " disabled";
    }

    /** Sends the view's keyboard action (search, done, ...) as its keyboard's action key does. */
    public void enter(String idName) {
        TextView v = (TextView) find(idName);
        int action = v.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        v.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        settle();
    }

    /** Clicks the n-th shown view (1-based, in screen order) with this id. */
    public void click(String idName, int n) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            collect(root, v -> v.getId() == id, found);
            if (found.size() >= n) {
                touch(found.get(n - 1));
                return;
            }
        }
        throw new AssertionError("no " + n + ". view @id/" + idName + " on screen\n" + screen());
    }

    /** The shown views under v that match, in screen order. */
    private static void collect(View v, java.util.function.Predicate<View> match, List<View> found) {
        if (!v.isShown()) return;
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), match, found);
        }
    }

    /** Clicks the view with this id inside the row (the nearest enclosing view) that shows this text. */
    public void clickIn(String rowText, String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View row = findText(rowText); row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            View v = row.findViewById(id);
            if (v != null && v.isShown()) {
                touch(v);
                return;
            }
        }
        throw new AssertionError("no @id/" + idName + " in the row of \"" + rowText + "\"\n" + screen());
    }

    /**
     * Answers the app's last camera or album request with this picture, as those apps do: the
     * camera writes to the address it was given, or hands back a small bitmap; the album hands
     * back the picture's address.
     */
    public void answer(java.io.File picture) throws IOException {
        Intent data = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(outside.getAction())) {
            android.net.Uri out = outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (out != null) {
                try (java.io.OutputStream o = app.getContentResolver().openOutputStream(out)) {
                    java.nio.file.Files.copy(picture.toPath(), o);
                }
            } else {
                data.putExtra("data", BitmapFactory.decodeFile(picture.getPath()));
            }
        } else {
            data.setDataAndType(android.net.Uri.fromFile(picture), "image/*");
        }
        answer(data);
    }

    /** Gives the phone a position, as its GPS does when it finds one. */
    public void locate(double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Drags the seek bar to this place as a finger does: the listener hears start, the change from the user, stop. */
    public void seek(String idName, int progress) throws ReflectiveOperationException {
        SeekBar bar = (SeekBar) find(idName);
        java.lang.reflect.Field f = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
        f.setAccessible(true);
        SeekBar.OnSeekBarChangeListener listener = (SeekBar.OnSeekBarChangeListener) f.get(bar);
        if (listener != null) listener.onStartTrackingTouch(bar);
        java.lang.reflect.Method set = android.widget.ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
        set.setAccessible(true);
        set.invoke(bar, progress, true, false);
        if (listener != null) listener.onStopTrackingTouch(bar);
        settle();
    }

    /** Turns the shown picker wheel that has this entry to it, as a finger turns it (the wheel's listener hears it). */
    public void pick(String text) throws ReflectiveOperationException {
        for (View root : roots()) {
            List<View> wheels = new ArrayList<>();
            collect(root, v -> v instanceof NumberPicker, wheels);
            for (View w : wheels) {
                NumberPicker wheel = (NumberPicker) w;
                int row = wheel.getDisplayedValues() == null ? -1 : Arrays.asList(wheel.getDisplayedValues()).indexOf(text);
                if (row < 0) continue;
                java.lang.reflect.Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                set.setAccessible(true);
                set.invoke(wheel, wheel.getMinValue() + row, true);
                settle();
                return;
            }
        }
        throw new AssertionError("no wheel shows \"" + text + "\"\n" + screen());
    }

    /** Long-presses the shown view with this id, else the one showing this text. */
    public void press(String idOrText) {
        View v;
        try {
            v = find(idOrText);
        } catch (AssertionError notAnId) {
            v = findText(idOrText);
        }
        longPress(v);
    }

    /** Holds a finger on the view: the view, or the nearest parent that takes long presses (a row). */
    public void longPress(View v) {
        View target = v;
        while (!target.isLongClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        (target.isLongClickable() ? target : v).performLongClick();
        settle();
    }

    /** Taps the link (the underlined words of a clickable span) that shows this text inside a shown text. */
    public void tapLink(String text) {
        for (View root : roots()) {
            if (clickLink(root, text)) {
                settle();
                return;
            }
        }
        throw new AssertionError("no link \"" + text + "\"\n" + screen());
    }

    private static boolean clickLink(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned) {
            android.text.Spanned s = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan span : s.getSpans(0, s.length(), android.text.style.ClickableSpan.class)) {
                if (text.contentEquals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)))) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickLink(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The phone's media store, made with the first screenshot. */
    private android.content.ContentProvider media;

    /** Takes a screenshot as the phone does: a new picture in its Screenshots folder goes into the media store. */
    public void screenshot() {
        if (media == null) media = Robolectric.buildContentProvider(PhoneMediaStore.class).create(MediaStore.AUTHORITY).get();
        android.content.ContentValues picture = new android.content.ContentValues();
        long now = System.currentTimeMillis();
        picture.put(MediaStore.Images.ImageColumns.DATA, "/storage/emulated/0/Pictures/Screenshots/Screenshot_" + now + ".png");
        picture.put(MediaStore.Images.ImageColumns.DATE_ADDED, now / 1000);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        settle();
    }

    /** The phone's media store as far as pictures go: rows in memory, newest first; each new one is told to observers. */
    public static class PhoneMediaStore extends android.content.ContentProvider {
        private final List<android.content.ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            rows.add(0, values);
            android.net.Uri row = android.content.ContentUris.withAppendedId(uri, rows.size());
            getContext().getContentResolver().notifyChange(row, null);
            return row;
        }

        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            for (android.content.ContentValues row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(android.net.Uri uri) { return "image/png"; }

        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A person's swipe up on this list or view: it moves by most of its height, so later rows are laid out. */
    public void scroll(String idName) {
        View v = swiped(find(idName));
        int by = v.getHeight() * 3 / 4;
        boolean atEnd = !v.canScrollVertically(1);
        if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(by); else v.scrollBy(0, by);
        if (atEnd && (v instanceof AbsListView || v instanceof RecyclerView)) drag(v, by);
        settle();
    }

    /** A finger drawn up by this much from the middle of a list that is at its end: a refresh layout around it pulls up. */
    private static void drag(View list, int by) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(down, down + 10 * i, actions[i], x, y - (i == 0 ? 0 : i == 1 ? by / 2f : by), 0);
            list.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** What a swipe on this view moves: the view, or if it doesn't scroll (a refresh layout), the first list inside it. */
    private static View swiped(View v) {
        if (scrolls(v) || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View child = swiped(((ViewGroup) v).getChildAt(i));
            if (scrolls(child)) return child;
        }
        return v;
    }

    private static boolean scrolls(View v) {
        return v.canScrollVertically(1) || v.canScrollVertically(-1) || v instanceof AbsListView || v instanceof RecyclerView;
    }
}
