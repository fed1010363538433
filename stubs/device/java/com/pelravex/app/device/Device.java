// Device stand-in (the phone) for running the app under Robolectric: starts the API server stand-in and
// points the app at it, answers permission requests as a user tapping allow would (or deny, after a deny
// step), launches the manifest's launcher activity, follows the activities the app starts and finishes,
// keeps a calendar (CalendarProvider), a gallery, a camera and a crop screen and the text messages, draws
// the screen every frame, fails on an app crash, and carries out the steps: launch | tap ID or "TEXT" |
// touch X Y | drag X1 Y1 X2 Y2 | type ID TEXT | sms ID PHONE | photo FILE | back | wait MS | open URI |
// push JSON | deny PERMISSION | shot NAME | dump.
package com.pelravex.app.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelravex.app.apiserver.ApiServerStub;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app as a user on a phone would. step() parses one step line and runs its action, then
 * pump() advances the real clock and the main looper one frame at a time. After each frame,
 * follow() turns queued activity starts and permission requests into lifecycle calls on the
 * controllers in stack, and the top activity's windows are drawn. start() pushes entries onto
 * stack and removeFinished() pops them, handing each result to the Entry that asked for it. The
 * outside field holds an open gallery or camera screen until a photo or back step answers it.
 */
public class Device {

    /** One frame: the steps let the looper and the clock run in steps of this many milliseconds. */
    private static final int FRAME_MS = 16;

    /** An activity on the back stack, the request that started it and the one that started it. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry caller;
        final int requestCode;
        final Intent intent;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Entry caller, int requestCode, Intent intent) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
            this.intent = intent;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** The platform's runtime ("dangerous") permissions, which the package manager here does not describe. */
    private static final Set<String> DANGEROUS = new HashSet<>(Arrays.asList(
            "READ_CALENDAR", "WRITE_CALENDAR", "READ_CALL_LOG", "WRITE_CALL_LOG", "PROCESS_OUTGOING_CALLS",
            "CAMERA", "READ_CONTACTS", "WRITE_CONTACTS", "GET_ACCOUNTS", "ACCESS_FINE_LOCATION",
            "ACCESS_COARSE_LOCATION", "RECORD_AUDIO", "READ_PHONE_STATE", "READ_PHONE_NUMBERS", "CALL_PHONE",
            "ANSWER_PHONE_CALLS", "ADD_VOICEMAIL", "USE_SIP", "BODY_SENSORS", "SEND_SMS", "RECEIVE_SMS",
            "READ_SMS", "RECEIVE_WAP_PUSH", "RECEIVE_MMS", "READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE"));

    /** A screen of the phone's own apps that the app started for a result and that waits for the user. */
    private static final class Outside {
        final String name;
        final Entry caller;
        final Intent intent;

        Outside(String name, Entry caller, Intent intent) {
            this.name = name;
            this.caller = caller;
            this.intent = intent;
        }
    }

    private final File shotDir;
    private final List<Entry> stack = new ArrayList<>();
    private final Set<String> denied = new HashSet<>();
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private Application app;
    private CalendarProvider calendar;
    private Outside outside;
    private Toast toastShown;
    private Canvas scratch;
    private volatile Throwable crash;

    public Device(File shotDir) {
        this.shotDir = shotDir;
        // an exception no code catches closes the app on a phone: here it fails the run
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
    }

    /** Carries out one step line. */
    public void step(String line) throws Exception {
        System.out.println("> " + line);
        String[] parts = line.trim().split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1].trim() : "";
        switch (parts[0]) {
            case "launch":
                launch();
                pump(100);
                break;
            case "tap":
                tap(arg);
                pump(100);
                break;
            case "touch":
            case "drag": {
                String[] xy = arg.split("\\s+");
                float[] p = new float[xy.length];
                for (int i = 0; i < p.length; i++) p[i] = Float.parseFloat(xy[i]);
                if (parts[0].equals("touch")) touch(p[0], p[1], p[0], p[1], 3);
                else touch(p[0], p[1], p[2], p[3], 10);
                pump(100);
                break;
            }
            case "open":
                boot();
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
                follow();
                pump(100);
                break;
            case "push":
                push(arg);
                pump(100);
                break;
            case "type": {
                String[] idText = arg.split("\\s+", 2);
                type(idText[0], unquote(idText.length > 1 ? idText[1] : ""));
                pump(100);
                break;
            }
            case "sms": {
                String[] idPhone = arg.split("\\s+");
                String code = ApiServerStub.lastSmsCode(idPhone[1]);
                if (code == null) throw new AssertionError("no text message came to " + idPhone[1]);
                System.out.println("  text message to " + idPhone[1] + ": " + code);
                type(idPhone[0], code);
                pump(100);
                break;
            }
            case "photo":
                photo(unquote(arg));
                pump(100);
                break;
            case "back":
                back();
                pump(100);
                break;
            case "wait":
                pump(Long.parseLong(arg));
                break;
            case "deny":
                deny(arg);
                break;
            case "shot":
                shot(arg);
                break;
            case "dump":
                dump();
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** Lets the app run until the named activity is on top, or the time is up. */
    public void waitFor(String activityClass, long timeoutMs) {
        for (long waited = 0; waited < timeoutMs && !activityClass.equals(topActivityName()); waited += 100) {
            pump(100);
        }
    }

    public String topActivityName() {
        return stack.isEmpty() ? null : top().activity().getClass().getName();
    }

    public void close() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        ApiServerStub.stop();
    }

    // ---- steps

    private void launch() throws Exception {
        boot();
        if (!stack.isEmpty()) {
            System.out.println("  (already running: " + topActivityName() + ")");
            return;
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        start(intent, null, -1);
        follow();
    }

    /** Starts the app's process once: the server stand-in, the application, the phone's calendar. */
    private void boot() throws Exception {
        if (app == null) {
            String base = ApiServerStub.start(0);
            String root = base.substring(0, base.length() - 1);
            System.setProperty("api.url", ApiServerStub.apiUrl());
            System.setProperty("res.url", ApiServerStub.resUrl());
            System.setProperty("oss.endpoint", root);
            System.setProperty("oss.certificate.url", root + "/sts");
            System.out.println("  API server stand-in on " + base);
            app = RuntimeEnvironment.getApplication();
            calendar = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
            grantInstallPermissions();
        }
    }

    private void tap(String key) {
        View root = topWindow();
        View view = find(root, key);
        // This tap calls performClick or performItemClick on the first clickable ancestor and
        // sends no touch events, so touch listeners and pressed states never see it, and a covered
        // or off-screen view is still clicked; on a phone, a finger goes through
        // dispatchTouchEvent first.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                if (v.isEnabled()) v.performClick();
                else System.out.println("  (" + key + " is disabled: nothing happens)");
                return;
            }
        }
        System.out.println("  (nothing there reacts to a tap)");
    }

    /** A finger on the top window at x1,y1 dp from the screen's top left, moved to x2,y2 over the frames, then lifted. */
    private void touch(float x1, float y1, float x2, float y2, int frames) {
        View root = topWindow();
        // the screen's density (the app scales its own resources' density to its design width)
        float density = Resources.getSystem().getDisplayMetrics().density;
        Rect at = placed(root);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= frames + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > frames ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, frames) / (float) frames;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    (x1 + (x2 - x1) * f) * density - at.left, (y1 + (y2 - y1) * f) * density - at.top, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(event);
            event.recycle();
            if (action != MotionEvent.ACTION_UP) pump(FRAME_MS);
        }
    }

    /** The push service shows a notification with these extras (a JSON object) and the user taps it. */
    private void push(String json) throws Exception {
        boot();
        UMessage msg = new UMessage();
        msg.msg_id = "device-" + SystemClock.uptimeMillis();
        msg.extra = new Gson().fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
        PushAgent.getInstance(app).clickNotification(app, msg);
        follow();
    }

    private void type(String id, String text) {
        View view = find(topWindow(), id);
        if (!(view instanceof EditText)) throw new AssertionError(id + " is no text field: " + view);
        view.requestFocus();
        ((EditText) view).setText(text);
    }

    /**
     * The user's picture (a file) for the open gallery or camera: the gallery copies it into the phone's
     * pictures and answers its Uri, the camera writes it where the intent asks.
     */
    private void photo(String path) throws IOException {
        if (outside == null) throw new AssertionError("no gallery or camera is open");
        File picture = new File(path);
        Intent result = new Intent();
        if (outside.name.equals("gallery")) {
            File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            File copy = new File(pictures, picture.getName());
            Files.copy(picture.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            result.setData(Uri.fromFile(copy));
        } else {
            try (OutputStream out = app.getContentResolver().openOutputStream(outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                Files.copy(picture.toPath(), out);
            }
        }
        Outside answered = outside;
        outside = null;
        handBack(answered, Activity.RESULT_OK, result);
    }

    /** The back key, sent to the top window: a dialog or popup closes, an activity gets onBackPressed. */
    private void back() {
        if (outside != null) {
            Outside closed = outside;
            outside = null;
            handBack(closed, Activity.RESULT_CANCELED, null);
            return;
        }
        if (stack.isEmpty()) {
            System.out.println("  (the app is not running)");
            return;
        }
        View root = topWindow();
        long now = SystemClock.uptimeMillis();
        boolean handled = root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        handled |= root.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        if (!handled) top().activity().onBackPressed();
    }

    private void deny(String permission) {
        String name = permission.contains(".") ? permission : "android.permission." + permission;
        denied.add(name);
        if (app != null) shadowOf(app).denyPermissions(name);
    }

    private void shot(String name) throws Exception {
        requireRunning();
        Bitmap bitmap = screenBitmap();
        draw(new Canvas(bitmap));
        shotDir.mkdirs();
        File file = new File(shotDir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file.getPath());
    }

    private void dump() {
        if (stack.isEmpty()) {
            System.out.println("  (the app is not running)");
            return;
        }
        System.out.println("  activity: " + topActivityName());
        if (outside != null) System.out.println("  in front, outside the app: the phone's " + outside.name);
        View decor = top().activity().getWindow().getDecorView();
        for (View root : windows()) {
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            System.out.println("  window: " + (root == decor ? "activity" : type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? "popup" : "dialog"));
            dump(root, "    ");
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != toastShown) {
            toastShown = toast;
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (ContentValues event : calendar.rows("events")) {
            StringBuilder line = new StringBuilder("  calendar: \"" + event.getAsString(CalendarContract.Events.TITLE) + "\" "
                    + DateFormat.format("yyyy-MM-dd HH:mm", event.getAsLong(CalendarContract.Events.DTSTART)));
            for (ContentValues reminder : calendar.rows("reminders")) {
                if (event.getAsString(CalendarContract.Events._ID).equals(reminder.getAsString(CalendarContract.Reminders.EVENT_ID))) {
                    line.append(", alert ").append(reminder.getAsString(CalendarContract.Reminders.MINUTES)).append(" min before");
                }
            }
            System.out.println(line);
        }
    }

    private void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = idName(view);
        StringBuilder line = new StringBuilder();
        if (id != null) line.append(" #").append(id);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) line.append(" \"").append(oneLine(textView.getText())).append('"');
            else if (textView.getHint() != null) line.append(" hint \"").append(oneLine(textView.getHint())).append('"');
            if (view instanceof CompoundButton) line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
        }
        String childIndent = indent;
        if (line.length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + line);
            childIndent = indent + "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), childIndent);
        }
    }

    // ---- the screen

    private Bitmap screenBitmap() {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        return Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
    }

    /** Draws the top activity's windows, bottom first, as the screen shows them. */
    private void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        for (View root : windows()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = placed(root);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
    }

    /** Where the window's gravity and offsets put it on the screen, in pixels. */
    private Rect placed(View root) {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        Rect at = new Rect();
        Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, metrics.widthPixels, metrics.heightPixels), lp.x, lp.y, at);
        return at;
    }

    // ---- time

    /** Lets the main looper, the clock and background work run for ms milliseconds, frame by frame; draws each frame. */
    private void pump(long ms) {
        for (long done = 0; done < ms; done += FRAME_MS) {
            long frame = Math.min(FRAME_MS, ms - done);
            try {
                Thread.sleep(frame);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frame));
            follow();
            if (crash != null) throw new AssertionError("the app crashed", crash);
            if (stack.isEmpty()) continue;
            if (scratch == null) scratch = new Canvas(screenBitmap());
            draw(scratch);
        }
    }

    // ---- activities

    /** Starts the activities the app asked for, answers permission requests, removes finished activities. */
    private void follow() {
        if (app == null) return;
        for (int round = 0; round < 50; round++) {
            boolean changed = false;
            ShadowApplication shadowApp = shadowOf(app);
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = shadowApp.getNextStartedActivityForResult()) != null; ) {
                shadowApp.getNextStartedActivity();
                started.add(0, next);
            }
            for (ShadowActivity.IntentForResult request : started) {
                changed = true;
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())) {
                    answerPermissions(request.intent);
                } else {
                    start(request.intent, stack.isEmpty() ? null : top(), request.requestCode);
                }
            }
            for (Entry entry : new ArrayList<>(stack)) {
                ShadowActivity.PermissionsRequest request = shadowOf(entry.activity()).getLastRequestedPermission();
                // A permission request is answered at once with no dialog shown. On a phone, a
                // system dialog comes up and the requesting activity is paused until the user
                // answers.
                if (request != null && answered.add(request)) {
                    changed = true;
                    int[] results = answer(request.requestedPermissions);
                    entry.activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                }
            }
            // an activity that starts another and finishes goes once the new one is up
            if (shadowApp.peekNextStartedActivityForResult() == null) changed |= removeFinished();
            else changed = true;
            if (!changed) return;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void start(Intent intent, Entry caller, int requestCode) {
        PackageManager pm = app.getPackageManager();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = pm.resolveActivity(intent, 0);
            if (resolved != null) {
                component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
            }
        }
        // Here a launcher intent sent while the app runs changes nothing. Android would bring the
        // app's existing task to the front.
        if (!stack.isEmpty() && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            System.out.println("  (already running, brought to the front: " + topActivityName() + ")");
            return;
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            if (!phoneApp(intent, caller, requestCode)) System.out.println("  (opens outside the app: " + intent + ")");
            return;
        }
        Class<? extends Activity> type;
        int launchMode;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityInfo info = pm.getActivityInfo(component, 0);
            launchMode = info.launchMode;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("the app starts " + component.getClassName() + ", which is not in the build or manifest", e);
        }
        int flags = intent.getFlags();
        // FLAG_ACTIVITY_CLEAR_TASK finishes every activity here even without
        // FLAG_ACTIVITY_NEW_TASK. Android applies the flag only together with
        // FLAG_ACTIVITY_NEW_TASK.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry entry : stack) entry.activity().finish();
        } else {
            int at = -1;
            for (int i = stack.size() - 1; i >= 0 && at < 0; i--) {
                if (stack.get(i).activity().getClass() == type) at = i;
            }
            boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
            // All of the app's activities share one stack here, so singleTask and singleInstance
            // only clear the activities above an existing instance and deliver onNewIntent.
            // Android may give a singleTask activity a task of its own and always does so for
            // singleInstance.
            boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode != ActivityInfo.LAUNCH_MULTIPLE;
            if (at >= 0 && (clearTop || (singleTop && at == stack.size() - 1))) {
                for (int i = at + 1; i < stack.size(); i++) stack.get(i).activity().finish();
                if (singleTop) {
                    removeFinished();
                    System.out.println("  new intent -> " + type.getName());
                    stack.get(at).controller.newIntent(intent);
                    return;
                }
                stack.get(at).activity().finish();
            }
        }
        Entry below = stack.isEmpty() ? null : top();
        if (below != null && !below.activity().isFinishing()) below.controller.pause();
        System.out.println("  start -> " + type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(new Entry(controller, caller, requestCode, intent));
        if (below != null && !below.activity().isFinishing()) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** Destroys the finished activities, hands results back and brings the new top activity forward. */
    private boolean removeFinished() {
        boolean removed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.activity();
            if (!activity.isFinishing()) continue;
            removed = true;
            stack.remove(i);
            System.out.println("  finish <- " + activity.getClass().getName());
            // Here a finished activity is paused, stopped and destroyed before its caller restarts
            // and resumes. Android resumes the caller first and stops and destroys the finished
            // activity afterwards.
            if (!entry.stopped) entry.controller.pause().stop();
            entry.controller.destroy();
            Entry caller = entry.caller;
            if (entry.requestCode >= 0 && caller != null && stack.contains(caller)) {
                ShadowActivity shadow = shadowOf(activity);
                // The result reaches the caller while it is still stopped, before the restart
                // below. Android calls onActivityResult after onStart, just before onResume.
                shadowOf(caller.activity()).receiveResult(entry.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
        }
        if (removed && !stack.isEmpty() && top().stopped) {
            top().stopped = false;
            top().controller.restart().resume().topActivityResumed(true);
        }
        if (removed && stack.isEmpty()) System.out.println("  (the app has closed)");
        return removed;
    }

    // ---- the phone's own apps

    /** The gallery and the camera wait for the user (photo or back); the crop screen answers at once. */
    private boolean phoneApp(Intent intent, Entry caller, int requestCode) {
        String action = intent.getAction();
        String name = Intent.ACTION_PICK.equals(action) && intent.getType() != null && intent.getType().startsWith("image/")
                ? "gallery" : MediaStore.ACTION_IMAGE_CAPTURE.equals(action) ? "camera"
                : "com.android.camera.action.CROP".equals(action) ? "crop screen" : null;
        if (name == null || caller == null || requestCode < 0) return false;
        System.out.println("  open -> the phone's " + name);
        Outside screen = new Outside(name, caller, intent);
        if (!name.equals("crop screen")) {
            outside = screen;
            return true;
        }
        // scales the picture of the intent's data to outputX x outputY, written to its output in its format
        ContentResolver resolver = app.getContentResolver();
        Bitmap picture;
        try (InputStream in = resolver.openInputStream(intent.getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) {
            System.out.println("  (the crop screen can't read " + intent.getData() + ")");
            handBack(screen, Activity.RESULT_CANCELED, null);
            return true;
        }
        Bitmap cropped = Bitmap.createScaledBitmap(picture, intent.getIntExtra("outputX", picture.getWidth()),
                intent.getIntExtra("outputY", picture.getHeight()), true);
        String format = intent.getStringExtra("outputFormat");
        try (OutputStream out = resolver.openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format), 90, out);
        } catch (IOException e) {
            throw new IllegalStateException("the crop screen can't write its output", e);
        }
        handBack(screen, Activity.RESULT_OK, new Intent());
        return true;
    }

    /** Hands the phone app's answer to the activity that started it. */
    private void handBack(Outside screen, int resultCode, Intent data) {
        System.out.println("  the phone's " + screen.name + " answers " + (resultCode == Activity.RESULT_OK ? "RESULT_OK" : "RESULT_CANCELED")
                + (data != null && data.getData() != null ? " " + data.getData() : ""));
        if (stack.contains(screen.caller)) shadowOf(screen.caller.activity()).receiveResult(screen.intent, resultCode, data);
    }

    // ---- permissions

    /** Grants at launch the permissions a phone grants at install (those it does not ask the user about). */
    private void grantInstallPermissions() throws PackageManager.NameNotFoundException {
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions == null) return;
        for (String permission : info.requestedPermissions) {
            // Every requested permission that is not dangerous is granted here, signature and
            // privileged ones included. Android grants those only to apps with the matching
            // signature or privilege.
            if (!isDangerous(pm, permission) && !denied.contains(permission)) shadowOf(app).grantPermissions(permission);
        }
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return permission.startsWith("android.permission.")
                    && DANGEROUS.contains(permission.substring("android.permission.".length()));
        }
    }

    /** The user's answer to a permission request: allow, unless a deny step named the permission. */
    private int[] answer(String[] permissions) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            boolean allow = !denied.contains(permissions[i]);
            if (allow) shadowOf(app).grantPermissions(permissions[i]);
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            System.out.println("  permission " + permissions[i] + ": " + (allow ? "allow" : "deny"));
        }
        return results;
    }

    private void answerPermissions(Intent request) {
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        Intent result = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answer(permissions));
        shadowOf(top().activity()).receiveResult(request, Activity.RESULT_OK, result);
    }

    // ---- windows and views

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    private void requireRunning() {
        if (stack.isEmpty()) throw new AssertionError("the app is not running (launch first)");
    }

    /** The top activity's windows, bottom first: its own window, then its dialogs and popups. */
    private List<View> windows() {
        Activity activity = top().activity();
        View decor = activity.getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        for (View root : roots) {
            if (root.getVisibility() == View.VISIBLE && (root == decor || activityOf(root.getContext()) == activity)) {
                windows.add(root);
            }
        }
        if (!windows.contains(decor)) windows.add(0, decor);
        return windows;
    }

    private View topWindow() {
        requireRunning();
        if (outside != null) throw new AssertionError("the phone's " + outside.name + " is in front (photo FILE or back)");
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The first shown view with that id name, or with that exact text ("TEXT", or an unknown id). */
    private View find(View root, String key) {
        boolean quoted = key.length() >= 2 && key.startsWith("\"") && key.endsWith("\"");
        View view = quoted ? null : find(root, key, false);
        if (view == null) view = find(root, unquote(key), true);
        if (view == null) {
            dump();
            throw new AssertionError("no view " + key + " in the top window");
        }
        return view;
    }

    private View find(View view, String key, boolean byText) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (byText ? view instanceof TextView && key.equals(((TextView) view).getText().toString())
                : key.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key, byText);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) return null; // no id, or none from the resources
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String oneLine(CharSequence text) {
        return text.toString().replace("\n", "\\n");
    }

    private static String unquote(String text) {
        return text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
    }
}
