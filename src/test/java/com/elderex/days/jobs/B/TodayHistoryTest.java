package com.elderex.days.jobs.B;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.AppTest;
import com.elderex.days.R;
import com.elderex.days.main.MainActivity;
import com.elderex.days.todayHistory.todayHistoryActivity;
import com.elderex.days.browse.urlBrowseActivity;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TodayHistoryTest extends AppTest {

    /** Main menu -> 历史上的今天 -> the day's events from the server under a section header; a row opens 百度百科. */
    @Test
    public void historyFromMainMenuThenEncyclopedia() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // the menu shows the next festival, which the main screen's loader finds first
        for (int i = 0; i < 200 && main.festivalInfo == null; i++) settle(50);
        ToolScreens.first(main.binding.toolbar, ImageButton.class).performClick();
        ToolScreens.dialogRoot().findViewById(R.id.item_History).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(todayHistoryActivity.class.getName(), started.getComponent().getClassName());

        todayHistoryActivity act = open(todayHistoryActivity.class, started);
        settle(2000);
        Calendar now = Calendar.getInstance();
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日", act.binding.titleText.getText().toString());
        RecyclerView list = act.binding.recyclerView;
        assertTrue(list.getAdapter().getItemCount() >= 3);
        assertNotNull(ToolScreens.text(list, "历史上的今天"));
        assertEquals(View.INVISIBLE, act.binding.progressBar.getVisibility());

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        row.itemView.performClick();
        Intent browse = shadowOf(act).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("百度百科", browse.getStringExtra("title"));
        assertTrue(browse.getStringExtra("url").startsWith("https://baike.baidu.com/item/"));
    }

    /** On a day without events in history: the page shows the date and no event. */
    @Test
    public void dayWithoutEvents() throws Exception {
        System.setProperty("days.server.data", serverData(false));
        todayHistoryActivity act = openWith(days.server.StandInServer.start(0));
        Calendar now = Calendar.getInstance();
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日", act.binding.titleText.getText().toString());
        assertEquals(1, act.binding.recyclerView.getAdapter().getItemCount());
    }

    /** Offline shows the error view; 重试 once back online loads the list. */
    @Test
    public void offlineThenRetry() throws Exception {
        todayHistoryActivity act = openWith("http://127.0.0.1:1");
        assertEquals(View.VISIBLE, act.binding.emptyState.layout.getVisibility());
        assertNull(act.binding.recyclerView.getAdapter());
        act.binding.emptyState.retryButton.performClick();
        assertEquals(View.GONE, act.binding.emptyState.layout.getVisibility());
        settle(2000);
        assertTrue(act.binding.recyclerView.getAdapter().getItemCount() >= 3);
    }

    /** A server answering with an error page shows the error view after one request. */
    @Test
    public void errorPageShowsTheErrorView() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        server.createContext("/", exchange -> {
            asked.incrementAndGet();
            byte[] page = "<html>502 Bad Gateway</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            todayHistoryActivity act = openWith("http://127.0.0.1:" + server.getAddress().getPort());
            assertEquals(View.VISIBLE, act.binding.emptyState.layout.getVisibility());
            assertEquals(1, asked.get());
        } finally {
            server.stop(0);
        }
    }

    /** Opens the page with the app pointed at another server, then back at the usual one. */
    private static todayHistoryActivity openWith(String server) throws Exception {
        String usual = System.getProperty("days.server");
        System.setProperty("days.server", server);
        try {
            todayHistoryActivity act = open(todayHistoryActivity.class, null);
            settle(1500);
            return act;
        } finally {
            System.setProperty("days.server", usual);
        }
    }
}
