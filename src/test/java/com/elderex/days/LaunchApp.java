package com.elderex.days;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Starts the app's launcher activity under Robolectric and prints what is on screen: the top activity, or its showing
 * dialog or popup, after the toasts shown since the last step.
 * Not a test (its name is not *Test): run it with AppMain (mvn -q test-compile exec:java@app).
 * Commands, one a line, from the property app.steps (separated by ';') or from stdin. KEY is a text, id name, hint,
 * description or class name (SeekBar); KEY#N its N-th match (lists are scrolled until it shows):
 *   click KEY   longclick KEY   type KEY [TEXT]   ime KEY   back   show   quit
 *   menu TITLE|ID   nav TOOLBAR-ID   page ID N   date Y M D   time H M   wait MS   seek KEY N   drag KEY TARGET
 *   photo NAME [EXIF-DATE]   pick NAME...   grant   gps LNG LAT
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a common phone's screen (Robolectric's default, 320x470dp, cuts dialogs off)
public class LaunchApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Activities started for a result: only these hand their result back. */
    private final Set<Activity> forResult = new HashSet<>();
    /** The last request the app made of the system (a permission, the all-files settings page), for grant. */
    private ShadowActivity.IntentForResult asked;
    private Dialog dialog;
    private PopupWindow popup;
    private int toasts;

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        // a phone has been up a while (the picture picker takes no tap within 600 ms of elapsedRealtime 0)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as after a touch: no focus for views only focusable by keys
        start(launch, -1);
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
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            if (stack.isEmpty()) { System.out.println("(app finished)"); break; }
            show();
        }
    }

    private void start(Intent intent, int requestCode) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) below.pause();
        stack.push(Robolectric.buildActivity(cls, parcelled(intent)).setup());
        if (below != null) below.stop();
        if (requestCode >= 0) forResult.add(top());
        idle();
    }

    private Activity top() { return stack.peek().get(); }

    /** The intent as the system hands it to a screen: through a Parcel, so its extras arrive as copies. */
    private static Intent parcelled(Intent intent) {
        if (intent == null) return null;
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private void step(String line) throws Exception {
        String[] w = line.split(" ", 2);
        String[] a = w.length > 1 ? w[1].split(" ") : new String[0];
        Application app = RuntimeEnvironment.getApplication();
        View root = visibleRoot();
        switch (w[0]) {
            case "click":
            case "longclick":
                press(root, w[1], w[0].equals("longclick"));
                break;
            case "type": {
                String[] t = w[1].split(" ", 2);
                EditText field = (EditText) find(root, t[0]);
                field.requestFocus(); // the finger's tap first: the field takes focus, the one that had it loses it
                field.setText(t.length > 1 ? t[1] : ""); // no text: the field emptied
                break;
            }
            case "ime": // the soft keyboard's Done: an editor action without a KeyEvent
                ((TextView) find(root, w[1])).onEditorAction(EditorInfo.IME_ACTION_DONE);
                break;
            case "back": // a popup or dialog closes; else the back key goes down and up through the activity's key dispatch
                if (popup != null) popup.dismiss();
                else if (dialog != null) dialog.onBackPressed();
                else for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) top().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                break;
            case "seek": { // the user drags the slider to N: start of the touch, progress from the user, end of the touch
                SeekBar bar = (SeekBar) find(root, a[0]);
                ReflectionHelpers.callInstanceMethod(bar, "onStartTrackingTouch");
                ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal", ClassParameter.from(int.class, Integer.parseInt(a[1])),
                        ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
                ReflectionHelpers.callInstanceMethod(bar, "onStopTrackingTouch");
                break;
            }
            case "drag": { // touch KEY, hold past the long-press timeout, move onto TARGET's place (a little past it), lift
                View from = reach(root, a[0]), to = reach(root, a[1]);
                if (!onScreen(from)) throw new IllegalArgumentException("not on screen: " + a[0]); // scrolled away for TARGET
                float[] p = centre(root, from), q = centre(root, to);
                q[1] += Math.signum(q[1] - p[1]) * to.getHeight() / 4f;
                long down = SystemClock.uptimeMillis();
                ShadowChoreographer.setPaused(true); // frames every 15 ms of the clock, so a drag's edge scroll ends with the drag
                try {
                    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
                    for (int i = 1; i <= 10; i++) {
                        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                                p[0] + (q[0] - p[0]) * i / 10, p[1] + (q[1] - p[1]) * i / 10, 0));
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    }
                    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, q[0], q[1], 0));
                } finally {
                    ShadowChoreographer.setPaused(false);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the drop's settling animation, frame after frame
                break;
            }
            case "menu": {
                List<Menu> menus = new ArrayList<>();
                for (Toolbar t : all(root, Toolbar.class, new ArrayList<>())) menus.add(t.getMenu());
                if (shadowOf(top()).getOptionsMenu() != null) menus.add(shadowOf(top()).getOptionsMenu());
                MenuItem item = null;
                for (Menu m : menus) for (int i = 0; i < m.size() && item == null; i++) {
                    MenuItem it = m.getItem(i);
                    if (it.isVisible() && (w[1].equals(String.valueOf(it.getTitle())) || w[1].equals(name(it.getItemId())))) {
                        item = it;
                        m.performIdentifierAction(it.getItemId(), 0);
                    }
                }
                if (item == null) throw new IllegalArgumentException("no menu item " + w[1]);
                break;
            }
            case "nav":
                ((View) ReflectionHelpers.getField(find(root, w[1]), "mNavButtonView")).performClick();
                break;
            case "page": // ViewPager and ViewPager2 alike
                ReflectionHelpers.callInstanceMethod(find(root, a[0]), "setCurrentItem",
                        ClassParameter.from(int.class, Integer.parseInt(a[1])), ClassParameter.from(boolean.class, false));
                break;
            case "date":
            case "time": {
                List<DatePicker> pickers = all(root, DatePicker.class, new ArrayList<>()); // a DatePickerDialog's, or a DatePicker set in an AlertDialog (android's or androidx's)
                if (!pickers.isEmpty()) pickers.get(0).updateDate(Integer.parseInt(a[0]), Integer.parseInt(a[1]) - 1, Integer.parseInt(a[2]));
                else ((TimePickerDialog) dialog).updateTime(Integer.parseInt(a[0]), Integer.parseInt(a[1]));
                dialog.findViewById(android.R.id.button1).performClick(); // the positive button
                break;
            }
            case "wait": // real time for threads and the stand-in server; the main looper's clock moves along
                AppTest.settle(Long.parseLong(w[1]));
                break;
            case "photo": { // the phone's part: a picture in shared storage, with an EXIF date if given
                String[] p = w[1].split(" ", 2);
                File f = new File(Environment.getExternalStorageDirectory(), p[0]);
                javax.imageio.ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);
                if (p.length > 1) {
                    ExifInterface e = new ExifInterface(f.getPath());
                    e.setAttribute(ExifInterface.TAG_DATETIME, p[1]);
                    e.saveAttributes();
                }
                break;
            }
            case "pick": { // the picture picker (PictureSelector) answers with these files, then closes
                ArrayList<LocalMedia> picked = new ArrayList<>();
                for (String n : a) picked.add(LocalMedia.generateLocalMedia(new File(Environment.getExternalStorageDirectory(), n).getPath(), "image/jpeg"));
                SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
                if (top().getClass().getName().startsWith("com.luck.picture")) top().finish();
                break;
            }
            case "grant": { // the user allows what the app asked: the permission dialog, or all-files access
                if (asked == null) throw new IllegalStateException("no pending permission request");
                String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                if (names != null) shadowOf(app).grantPermissions(names);
                else shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                        android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
                Intent result = names == null ? null : new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
                shadowOf(top()).receiveResult(asked.intent, Activity.RESULT_OK, result);
                asked = null;
                break;
            }
            case "gps": { // location services on and a fix from the GPS
                Settings.Secure.putInt(app.getContentResolver(), "location_mode", 3);
                LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLongitude(Double.parseDouble(a[0]));
                fix.setLatitude(Double.parseDouble(a[1]));
                fix.setTime(System.currentTimeMillis());
                shadowOf(lm).simulateLocation(fix);
                break;
            }
            case "show":
                break;
            case "shortcut": // the launcher's static shortcut ID (res/xml/shortcuts.xml)
                start(shortcutIntent(w[1]), -1);
                break;
            default:
                throw new IllegalArgumentException("unknown command " + w[0]);
        }
        idle();
        follow();
    }

    /** Clicks (long-presses) the nearest view up from KEY's view that takes the tap, as a finger on it would. */
    private void press(View root, String key, boolean longPress) {
        for (View v = find(root, key); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (!longPress && v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (longPress ? shadowOf(v).getOnLongClickListener() != null
                    : v.hasOnClickListeners() || v instanceof CompoundButton || v instanceof TabLayout.TabView) {
                if (!v.isEnabled()) throw new IllegalArgumentException("disabled: " + key); // a finger's touch does nothing there
                if (longPress) v.performLongClick(); else v.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("nothing to " + (longPress ? "long-press" : "click") + ": " + key);
    }

    /** The centre of v in root's coordinates. */
    private static float[] centre(View root, View v) {
        int[] r = new int[2], l = new int[2];
        root.getLocationInWindow(r);
        v.getLocationInWindow(l);
        return new float[] {l[0] - r[0] + v.getWidth() / 2f, l[1] - r[1] + v.getHeight() / 2f};
    }

    /**
     * Starts what the top activity asked for of the app, prints what it handed to other apps or the system (keeping a
     * request of the system for grant), after popping finished activities, handing their result to the one that
     * started them for it and resuming that one.
     */
    private void follow() throws ClassNotFoundException {
        while (!stack.isEmpty()) {
            while (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                ShadowActivity ds = shadowOf(done.get());
                done.pause();
                if (!stack.isEmpty()) { // the screen below comes back: onRestart, onStart, its result, onResume
                    stack.peek().restart();
                    if (forResult.remove(done.get())) shadowOf(top()).receiveResult(done.getIntent(), ds.getResultCode(), parcelled(ds.getResultIntent()));
                    stack.peek().resume();
                    idle();
                }
                done.stop().destroy();
            }
            ShadowActivity.IntentForResult next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (next == null) return;
            Intent i = next.intent;
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(top().getPackageName())) { start(i, next.requestCode); continue; }
            if (next.requestCode >= 0) asked = next;
            String chooser = Intent.ACTION_CHOOSER.equals(i.getAction()) ? " (chooser \"" + i.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\")" : "";
            if (!chooser.isEmpty()) i = i.getParcelableExtra(Intent.EXTRA_INTENT);
            StringJoiner line = new StringJoiner(" ", "intent: ", chooser);
            for (Object o : new Object[] {i.getAction(), i.getType(), i.getData(), i.getComponent()}) if (o != null) line.add(String.valueOf(o));
            if (i.getExtras() != null && i.getExtras().get(Intent.EXTRA_STREAM) != null) line.add("stream: " + i.getExtras().get(Intent.EXTRA_STREAM));
            System.out.println(line);
        }
    }

    /** The top activity's showing popup, else its showing dialog, else its window. */
    private View visibleRoot() {
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && (!popup.isShowing() || activity(popup.getContentView().getContext()) != top())) popup = null;
        dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && activity(d.getContext()) == top()) dialog = d;
        return popup != null ? popup.getContentView() : dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private static Activity activity(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** KEY's view (KEY#N: the N-th match), scrolling the visible lists until it shows. */
    private View find(View root, String key) {
        int hash = key.lastIndexOf('#');
        boolean nth = hash > 0 && key.substring(hash + 1).matches("\\d+");
        String k = nth ? key.substring(0, hash) : key;
        int n = nth ? Integer.parseInt(key.substring(hash + 1)) : 1;
        View v = find(root, k, new int[] {n});
        for (RecyclerView list : all(root, RecyclerView.class, new ArrayList<>())) {
            for (int i = 0; v == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                v = find(root, k, new int[] {n});
            }
        }
        if (v == null) throw new IllegalArgumentException("not on screen: " + key);
        return v;
    }

    /** KEY's view to be touched at its centre: scroll views bring the centre well into the window, else it is not on screen. */
    private View reach(View root, String key) {
        View v = find(root, key);
        if (!onScreen(v)) {
            int x = v.getWidth() / 2, y = v.getHeight() / 2, dx = v.getRootView().getWidth() / 4, dy = v.getRootView().getHeight() / 4;
            v.requestRectangleOnScreen(new Rect(x - dx, y - dy, x + dx, y + dy), true);
            idle();
        }
        if (!onScreen(v)) throw new IllegalArgumentException("not on screen: " + key);
        return v;
    }

    /** v's centre lies in the visible part of its parent (so in its window), where a finger can touch it. */
    private static boolean onScreen(View v) {
        Rect r = new Rect();
        int[] l = new int[2];
        v.getLocationInWindow(l);
        return !(v.getParent() instanceof View) || ((View) v.getParent()).getGlobalVisibleRect(r) && r.contains(l[0] + v.getWidth() / 2, l[1] + v.getHeight() / 2);
    }

    private View find(View v, String key, int[] n) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((key.equals(idName(v)) || key.equals(String.valueOf(v.getContentDescription())) || key.equals(v.getClass().getSimpleName()) || v instanceof TextView
                && (key.equals(String.valueOf(((TextView) v).getText())) || key.equals(String.valueOf(((TextView) v).getHint())))) && --n[0] == 0) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key, n);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The visible views of the type under v. */
    private static <T> List<T> all(View v, Class<T> type, List<T> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (type.isInstance(v)) out.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    private static String idName(View v) { return name(v.getId()); }

    private static String name(int id) {
        try { return id == View.NO_ID || id >>> 24 == 0 ? "" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id); }
        catch (RuntimeException e) { return ""; }
    }

    private void show() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) System.out.println("toast: \"" + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text") + "\"");
        View root = visibleRoot();
        System.out.println("== " + top().getClass().getSimpleName() + (popup != null ? " + popup" : dialog != null ? " + dialog" : "")
                + " \"" + top().getTitle() + "\"");
        print(root, "  ");
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof EditText && ((EditText) v).getHint() != null) sb.append(" hint=\"").append(((EditText) v).getHint()).append('"');
        if (v.getContentDescription() != null && !(v instanceof TextView)) sb.append(" desc=\"").append(v.getContentDescription()).append('"');
        if (v instanceof CompoundButton) sb.append(((CompoundButton) v).isChecked() ? " [on]" : " [off]");
        if (v instanceof SeekBar) sb.append(" [").append(((SeekBar) v).getProgress()).append('/').append(((SeekBar) v).getMax()).append(']');
        if (v instanceof TextView && ((TextView) v).getError() != null) sb.append(" error=\"").append(((TextView) v).getError()).append('"');
        if (!v.isEnabled()) sb.append(" [disabled]");
        if (v.isClickable() && v.hasOnClickListeners()) sb.append(" [clickable]");
        StringJoiner items = new StringJoiner(", ", " menu: ", "").setEmptyValue("");
        for (int i = 0; v instanceof Toolbar && i < ((Toolbar) v).getMenu().size(); i++) {
            if (((Toolbar) v).getMenu().getItem(i).isVisible()) items.add(((Toolbar) v).getMenu().getItem(i).getTitle());
        }
        sb.append(items);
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
