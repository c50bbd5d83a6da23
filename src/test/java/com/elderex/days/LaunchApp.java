package com.elderex.days;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app's launcher activity under Robolectric and prints what is on screen.
 * Not a test (its name is not *Test): run it with AppMain (mvn -q test-compile exec:exec).
 * Commands, one a line, from the property app.steps (separated by ';') or from stdin:
 *   click TEXT|ID-NAME   type ID-NAME TEXT   back   show   quit
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        start(launch);
        show();
        String steps = System.getProperty("app.steps", "");
        BufferedReader in = steps.isEmpty()
                ? new BufferedReader(new InputStreamReader(System.in))
                : new BufferedReader(new java.io.StringReader(steps.replace(';', '\n')));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            if (line.equals("quit")) break;
            try {
                step(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            if (stack.isEmpty()) { System.out.println("(app finished)"); break; }
            show();
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        idle();
    }

    private Activity top() { return stack.peek().get(); }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private void step(String line) throws ClassNotFoundException {
        String[] w = line.split(" ", 2);
        View root = visibleRoot();
        switch (w[0]) {
            case "click": {
                View v = find(root, w[1]);
                if (v == null) throw new IllegalArgumentException("nothing to click: " + w[1]);
                v.performClick();
                break;
            }
            case "type": {
                String[] a = w[1].split(" ", 2);
                ((EditText) find(root, a[0])).setText(a[1]);
                break;
            }
            case "back":
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) d.dismiss();
                else if (top() instanceof ComponentActivity
                        && ((ComponentActivity) top()).getOnBackPressedDispatcher().hasEnabledCallbacks()) top().onBackPressed();
                else top().finish();
                break;
            case "show":
                break;
            case "shortcut": // the launcher's static shortcut ID (res/xml/shortcuts.xml)
                start(shortcutIntent(w[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown command " + w[0]);
        }
        idle();
        follow();
    }

    /** Starts an activity the top one asked for; pops finished ones and hands their result back. */
    private void follow() throws ClassNotFoundException {
        // startActivityForResult is recorded in both lists: take it from the plain one and leave the
        // for-result entry, which receiveResult() needs to find the request code
        Intent next = shadowOf(top()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) { start(next); return; }
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            ShadowActivity ds = shadowOf(done.get());
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                shadowOf(top()).receiveResult(done.getIntent(), ds.getResultCode(), ds.getResultIntent());
                idle();
            }
        }
    }

    private View visibleRoot() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (key.equals(idName(v)) || key.equals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String idName(View v) {
        try { return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()); }
        catch (RuntimeException e) { return ""; }
    }

    private void show() {
        Dialog d = ShadowDialog.getLatestDialog();
        boolean dialog = d != null && d.isShowing();
        System.out.println("== " + top().getClass().getSimpleName() + (dialog ? " + dialog" : "")
                + " \"" + top().getTitle() + "\"");
        print(visibleRoot(), "  ");
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof EditText && ((EditText) v).getHint() != null) sb.append(" hint=\"").append(((EditText) v).getHint()).append('"');
        if (v.getContentDescription() != null && !(v instanceof TextView)) sb.append(" desc=\"").append(v.getContentDescription()).append('"');
        if (v.isClickable() && v.hasOnClickListeners()) sb.append(" [clickable]");
        boolean interesting = sb.length() > 0 || !id.isEmpty();
        String next = indent;
        if (interesting) {
            System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + sb);
            next = indent + "  ";
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), next);
        }
    }

    /** The intent of static shortcut ID, read from the launcher activity's android.app.shortcuts as a launcher does. */
    public static Intent shortcutIntent(String id) {
        Context app = RuntimeEnvironment.getApplication();
        String ns = "http://schemas.android.com/apk/res/android";
        try {
            android.content.pm.ActivityInfo launcher = app.getPackageManager().getActivityInfo(app.getPackageManager()
                    .getLaunchIntentForPackage(app.getPackageName()).getComponent(), android.content.pm.PackageManager.GET_META_DATA);
            android.content.res.XmlResourceParser p = app.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"));
            for (boolean found = false; p.next() != p.END_DOCUMENT; ) {
                if (p.getEventType() != p.START_TAG) continue;
                if (p.getName().equals("shortcut")) found = id.equals(p.getAttributeValue(ns, "shortcutId"));
                else if (found && p.getName().equals("intent"))
                    return Intent.parseIntent(app.getResources(), p, p).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no shortcut " + id);
    }
}
