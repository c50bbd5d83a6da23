package com.elderex.days.jobs.C;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.R;
import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.location.SearchLocationActivity;
import com.elderex.days.galleryCircle.location.locationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.listeners.LocationItem;

public class LocationTest extends CBase {

    /** Location services on (mode), permissions granted unless denied, a GPS fix at Tiananmen. */
    static void device(boolean servicesOn, boolean granted) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", servicesOn ? 3 : 0);
        if (granted) shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager lm = (LocationManager) app.getSystemService("location");
        shadowOf(lm).setProviderEnabled("gps", true);
        Location fix = new Location("gps");
        fix.setLongitude(116.3915);
        fix.setLatitude(39.9054);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    static locationActivity openFor(record_ r) throws Exception {
        locationActivity a = open(locationActivity.class, new Intent().putExtra("record", r));
        settle(1500);
        return a;
    }

    static String title(RecyclerView rv, int pos) {
        return ((TextView) row(rv, pos).findViewById(R.id.title)).getText().toString();
    }

    /** L1: with a fix the list shows 不显示位置, the city and the nearby places; a tap returns the place. */
    @Test
    public void pickNearbyPlace() throws Exception {
        device(true, true);
        locationActivity a = openFor(new record_());
        RecyclerView rv = a.binding.recyclerView;
        assertEquals("不显示位置", title(rv, 0));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.icon_select).getVisibility());
        assertEquals("北京市", title(rv, 1));
        assertEquals(22, a.locations.size());
        assertTrue(a.urlBuilder.toString().contains("location=116.39"));
        row(rv, 2).performClick();
        assertEquals(101, shadowOf(a).getResultCode());
        LocationItem chosen = (LocationItem) shadowOf(a).getResultIntent().getSerializableExtra("location");
        assertEquals(a.locations.get(2).title, chosen.title);
    }

    /** L1: the record's stored place is listed third and ticked, and not repeated among the nearby places. */
    @Test
    public void recordPlaceIsTicked() throws Exception {
        device(true, true);
        record_ r = new record_();
        r.setHasLocation_db(1);
        r.setCityName("北京市");
        r.setLocation("北京市·街角咖啡馆");
        r.setAddress("北京市-北京市-东城区-前门东大街11号");
        locationActivity a = openFor(r);
        assertEquals("街角咖啡馆", a.locations.get(2).title);
        assertTrue(a.locations.get(2).selected);
        assertFalse(a.locations.get(0).selected);
        int same = 0;
        for (LocationItem i : a.locations) if (i.title.equals("街角咖啡馆")) same++;
        assertEquals(1, same);
    }

    /** L1: a network failure shows the error view. */
    @Test
    public void networkFailureShowsError() throws Exception {
        device(true, true);
        String server = System.getProperty("days.server");
        System.setProperty("days.server", "http://127.0.0.1:1");
        locationActivity a;
        try {
            a = openFor(new record_());
        } finally {
            System.setProperty("days.server", server);
        }
        assertEquals(View.VISIBLE, ((View) a.binding.e).getVisibility());
        assertEquals(1, a.locations.size());
    }

    /** L2: services off → dialog; 授权 opens the location settings and the list loads on return. */
    @Test
    public void servicesOffAsksThenLoads() throws Exception {
        device(false, true);
        org.robolectric.android.controller.ActivityController<locationActivity> c =
                org.robolectric.Robolectric.buildActivity(locationActivity.class, new Intent().putExtra("record", new record_())).setup();
        locationActivity a = c.get();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请授予使用位置服务权限", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        c.pause().resume();
        settle(1500);
        assertEquals(22, a.locations.size());
    }

    /** L2: permission not granted → nothing is fetched. */
    @Test
    public void noPermissionLoadsNothing() throws Exception {
        device(true, false);
        locationActivity a = openFor(new record_());
        assertFalse(a.locating);
        assertEquals(1, a.locations.size());
    }

    /** Without a GPS fix the screen asks for network updates; they stop when it closes. */
    @Test
    public void networkUpdatesStopWhenClosed() throws Exception {
        device(true, true);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        shadowOf(lm).setProviderEnabled("gps", false);
        org.robolectric.android.controller.ActivityController<locationActivity> c =
                org.robolectric.Robolectric.buildActivity(locationActivity.class, new Intent().putExtra("record", new record_())).setup();
        settle(1500);
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
        c.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    /** L3: scrolling to the end loads page 2; after the last page the footer says no more. */
    @Test
    public void loadMorePages() throws Exception {
        device(true, true);
        locationActivity a = openFor(new record_());
        assertEquals(22, a.locations.size());
        RecyclerView rv = a.binding.recyclerView;
        scrollToEnd(rv);
        settle(1500);
        assertEquals(25, a.locations.size());
        assertEquals(3, a.pageLocations.size());
        scrollToEnd(rv);
        rv.getAdapter().notifyDataSetChanged();
        assertEquals("----已无更多数据----", ((TextView) row(rv, 25).findViewById(R.id.tv)).getText().toString());
    }

    static void scrollToEnd(RecyclerView rv) {
        row(rv, 0);
        for (RecyclerView.OnScrollListener l : listeners(rv)) {
            l.onScrolled(rv, 0, 10);
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 100000);
            l.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    @SuppressWarnings("unchecked")
    static java.util.List<RecyclerView.OnScrollListener> listeners(RecyclerView rv) {
        return new java.util.ArrayList<>((java.util.List<RecyclerView.OnScrollListener>) org.robolectric.util.ReflectionHelpers.getField(rv, "mScrollListeners"));
    }

    /** L4: the search icon opens the search with the around-URL; typing lists matches; a tap returns the place to the editor. */
    @Test
    public void searchByKeyword() throws Exception {
        device(true, true);
        locationActivity a = openFor(new record_());
        ((View) a.binding.g).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        SearchLocationActivity s = open(SearchLocationActivity.class, started);
        android.widget.EditText edit = (android.widget.EditText) s.binding.searchInput;
        edit.setText("咖啡");
        settle(1500);
        assertEquals(View.VISIBLE, s.binding.recyclerView.getVisibility());
        assertEquals(2, s.locations.size());
        row(s.binding.recyclerView, 0).performClick();
        assertEquals(102, shadowOf(s).getResultCode());
        shadowOf(a).receiveResult(started, 102, shadowOf(s).getResultIntent());
        idle();
        assertEquals(101, shadowOf(a).getResultCode());
        assertEquals("街角咖啡馆", ((LocationItem) shadowOf(a).getResultIntent().getSerializableExtra("location")).title);
        edit.setText("");
        assertEquals(View.INVISIBLE, s.binding.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, s.binding.clearIcon.getVisibility());
        edit.setText("没有这个地方");
        settle(1000);
        assertEquals(View.INVISIBLE, s.binding.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, s.binding.recyclerView.getVisibility());
    }
}
