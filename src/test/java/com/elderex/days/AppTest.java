package com.elderex.days;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.ixuea.android.downloader.DownloadService;
import com.luck.picture.lib.utils.DoubleUtils;

import app.net.ApiClient;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server (and the local WebDAV server where one runs) is up and the app's
 * HTTP calls go to it; activities are started the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void standIns() throws Exception {
        if (System.getProperty("days.server") == null) System.setProperty("days.server.data", serverData(true));
        StandIns.start();
    }

    /** A copy of the stand-in server's data files whose history.txt has one event on today's date (its first line,
     *  moved to today) or none: the server answers the day's events. */
    protected static String serverData(boolean eventToday) throws IOException {
        Path dir = Files.createTempDirectory("days-data");
        for (File file : new File("stubs/server/data").listFiles()) Files.copy(file.toPath(), dir.resolve(file.getName()));
        String today = new SimpleDateFormat("MM-dd|").format(new Date());
        List<String> lines = Files.readAllLines(dir.resolve("history.txt"));
        lines.removeIf(line -> line.startsWith(today));
        if (eventToday) lines.add(today + lines.get(0).substring(today.length()));
        Files.write(dir.resolve("history.txt"), lines);
        return dir.toString();
    }

    /** Library state that outlives a test under Robolectric: the picker's double-tap guard, FileProvider's roots. */
    @Before
    public void freshLibraryState() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1000L);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Glide outlives a test: its loads still running would post into the next test's main looper. */
    @After
    public void stopPictureLoads() {
        com.bumptech.glide.Glide.tearDown();
    }

    /** The screens that open started in this test. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * The test's HTTP calls and downloads end (up to 5 s) and what they post runs in it; then its screens close, so
     * no late post lays out a window of them in the next test's set-up, where Robolectric has no application.
     */
    @After
    public void closeScreens() throws InterruptedException {
        Dispatcher calls = ApiClient.getInstance().engine.dispatcher();
        ThreadPoolExecutor downloads = ReflectionHelpers.getField(
                DownloadService.getDownloadManager(RuntimeEnvironment.getApplication()), "executor");
        for (int i = 0; i < 100 && calls.runningCallsCount() + calls.queuedCallsCount() + downloads.getActiveCount() > 0; i++) {
            settle(50);
        }
        idle();
        while (!screens.isEmpty()) screens.remove(0).close();
    }

    /** Starts an activity with the intent's extras and runs it to the resumed state. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        Intent start = intent == null ? new Intent() : intent;
        start.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, start).setup();
        screens.add(controller);
        idle();
        return controller.get();
    }

    /** Runs what is queued on the main looper, including what background threads posted so far. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to ms of real time for background work (threads, HTTP calls), moving the main looper's clock along
     * with it, so that what they post (also delayed) runs on the main thread.
     */
    protected static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
