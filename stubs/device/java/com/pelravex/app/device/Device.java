/*
 * Stand-in for a phone: runs the app under Robolectric the way a person would use it on a device.
 * Not a test of the project (surefire's name patterns don't pick it up); run it with
 *   mvn -B test -Dtest=Device [-Ddevice.steps=FILE]
 * It starts the API server stand-in in this process, grants the permissions the manifest asks for
 * (as a user tapping "allow", unless a step denies one), launches the manifest's launcher activity,
 * follows the activities the app starts and runs the steps of FILE, one a line:
 *   launch | tap ID or "TEXT" | type ID TEXT | back | wait MS | deny PERMISSION | shot NAME | dump
 * With no steps file it launches, waits until the home screen shows, dumps it and saves a shot.
 * Shots go to target/device/NAME.png.
 */
package com.pelravex.app.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelravex.app.apiserver.ApiServerStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    /** How long the default run waits for the home screen. */
    private static final long HOME_TIMEOUT_MS = 30_000;
    private static final String HOME = "com.pelravex.app.module.home.HomeActivity";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<String> denied = new HashSet<>();
    private final IdentityHashMap<Object, Boolean> answered = new IdentityHashMap<>();
    private Application app;

    /** Before the application is created: the app's settings (ApiConfig) point at the stand-in. */
    @BeforeClass
    public static void startServer() {
        String base = ApiServerStub.start(0);
        System.setProperty("api.url", ApiServerStub.apiUrl());
        System.setProperty("res.url", ApiServerStub.resUrl());
        System.out.println("device: API server stand-in at " + base);
    }

    @AfterClass
    public static void stopServer() {
        ApiServerStub.stop();
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String steps = System.getProperty("device.steps");
        if (steps == null || steps.isEmpty()) {
            launch();
            long end = SystemClock.uptimeMillis() + HOME_TIMEOUT_MS;
            while (top() == null || !HOME.equals(top().getClass().getName())) {
                if (SystemClock.uptimeMillis() > end) {
                    throw new IllegalStateException("the home screen did not show; top: " + describeTop());
                }
                waitFor(100);
            }
            waitFor(1000);
            dump();
            shot("home");
        } else {
            for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("device> " + line);
                step(line);
                follow();
            }
        }
    }

    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1].trim() : "";
        switch (w[0]) {
            case "launch": launch(); break;
            case "tap": tap(arg); break;
            case "type": {
                String[] a = arg.split("\\s+", 2);
                View v = find(a[0]);
                if (!(v instanceof EditText)) throw new IllegalStateException("no text field " + a[0]);
                ((EditText) v).setText(a.length > 1 ? a[1] : "");
                break;
            }
            case "back": back(); break;
            case "wait": waitFor(Long.parseLong(arg)); break;
            case "deny": deny(arg); break;
            case "shot": shot(arg); break;
            case "dump": dump(); break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    // ---- launch, permissions, activities ----

    private void launch() throws Exception {
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        List<String> grant = new ArrayList<>();
        if (info.requestedPermissions != null) {
            for (String p : info.requestedPermissions) {
                if (!denied.contains(p)) grant.add(p);
            }
        }
        shadowOf(app).grantPermissions(grant.toArray(new String[0]));
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        start(intent);
        follow();
    }

    private void deny(String permission) {
        String p = permission.contains(".") ? permission : "android.permission." + permission;
        denied.add(p);
        shadowOf(app).denyPermissions(p);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            cn = intent.resolveActivity(app.getPackageManager());
        }
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            System.out.println("device: outside the app: " + intent);
            return;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) below.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup();
        if (below != null && !below.get().isFinishing()) below.stop();
        System.out.println("device: started " + cls.getSimpleName());
    }

    /** Starts what the app started, closes what it finished and answers permission requests. */
    private void follow() throws Exception {
        for (int round = 0; round < 20; round++) {
            idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    if (!c.get().isDestroyed()) {
                        if (wasTop) c.pause();
                        c.stop().destroy();
                    }
                    System.out.println("device: closed " + c.get().getClass().getSimpleName());
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
            }
            changed |= answerPermissionRequests();
            if (!changed) return;
        }
    }

    /** A request the system would show a dialog for: allowed unless a step denied it. */
    private boolean answerPermissionRequests() {
        boolean any = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            Activity a = c.get();
            ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
            if (r == null || answered.containsKey(r)) continue;
            answered.put(r, true);
            int[] results = new int[r.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                boolean no = denied.contains(r.requestedPermissions[i]);
                results[i] = no ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
                if (no) shadowOf(app).denyPermissions(r.requestedPermissions[i]);
                else shadowOf(app).grantPermissions(r.requestedPermissions[i]);
            }
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
            any = true;
        }
        return any;
    }

    // ---- input ----

    private void tap(String target) throws Exception {
        View v = find(target);
        if (v == null) throw new IllegalStateException("nothing to tap: " + target + " on " + describeTop());
        View c = v;
        while (c != null && !c.isClickable()) {
            c = c.getParent() instanceof View ? (View) c.getParent() : null;
        }
        (c != null ? c : v).performClick();
    }

    private void back() {
        View root = topWindow();
        Activity a = top();
        if (root != null && (a == null || root != a.getWindow().getDecorView())) {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (a != null) {
            a.onBackPressed();
        }
    }

    /** Runs the main looper and lets background work (network, timers) go on for ms. */
    private void waitFor(long ms) throws Exception {
        long step = 50;
        for (long done = 0; done < ms; done += step) {
            Thread.sleep(step);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            follow();
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- what is on the screen ----

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The last window added: a popup or dialog over the activity, or the activity itself. */
    @SuppressWarnings("unchecked")
    private View topWindow() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = new ArrayList<>((List<View>) f.get(global));
            Collections.reverse(views);
            for (View v : views) {
                if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) return v;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Activity a = top();
        return a == null ? null : a.getWindow().getDecorView();
    }

    private View find(String target) {
        View root = topWindow();
        if (root == null) return null;
        boolean byText = target.length() >= 2 && target.startsWith("\"") && target.endsWith("\"");
        String want = byText ? target.substring(1, target.length() - 1) : target;
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (!v.isShown()) continue;
            if (byText ? v instanceof TextView && want.equals(String.valueOf(((TextView) v).getText()))
                    : want.equals(idName(v))) {
                return v;
            }
        }
        return null;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String describeTop() {
        Activity a = top();
        return a == null ? "(nothing)" : a.getClass().getName();
    }

    private void dump() {
        System.out.println("device: top activity " + describeTop());
        View root = topWindow();
        if (root == null) return;
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (!v.isShown()) continue;
            String id = idName(v);
            String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
            if (id == null && (text == null || text.isEmpty())) continue;
            System.out.println("  " + v.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null && !text.isEmpty() ? " \"" + text.replace("\n", "\\n") + "\"" : ""));
        }
    }

    private void shot(String name) throws Exception {
        View root = topWindow();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) {
            throw new IllegalStateException("nothing on the screen to shoot");
        }
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File("target/device/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("device: shot " + f.getAbsolutePath());
    }
}
