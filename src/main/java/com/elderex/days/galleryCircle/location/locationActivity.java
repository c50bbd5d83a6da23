/*
 * Picks a location for a gallery record from places near the device. onResume starts the flow
 * unless locating is set. When permissionsReady is false, it first checks the system location mode
 * and shows a dialog if that mode is off. It then calls checkPermissionsAndLocate, which builds
 * the base url, seeds the list from the "record" extra and either requests location permissions or
 * calls fetchLocation. fetchLocation takes the last GPS or network fix, shifts it from WGS-84 to
 * GCJ-02, appends it to the url and calls loadAroundData, which adds nearby places to the list
 * shared with the adapter.
 */
package com.elderex.days.galleryCircle.location;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import app.listeners.LocationItem;
import app.listeners.LocationLoadMoreListener;
import app.listeners.LocationResultListener;
import app.listeners.LocationSettingsDialogListener;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.dispatch.UiUpdateTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.upload.ViewFinder;

import common.ConfirmDialog;

import com.elderex.days.R;
import com.elderex.days.database.record_;

import base.BaseActivity;
import app.activityresult.CallbackDispatcher2;
import app.activityresult.IntentLauncher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import config.AppPaths;
import lb.LocationHelper;
import app.actions.ActionClickListener;
import app.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.hjq.permissions.XXPermissions;

import util.ColorUtil;

import ui.KeyboardUtils;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class locationActivity extends BaseActivity {


    public static final int DEFAULT_VALUE = 0;
    /**
     * Parsed from each response's count field; a missing or non-numeric count sends the reply down
     * the error path instead.
     */
    public int totalCount;
    /**
     * Shared with adapter.locations; checkPermissionsAndLocate adds the no-location row before any
     * search results arrive.
     */
    public List<LocationItem> locations = new ArrayList<>();

    public LocationAdapter adapter;
    /**
     * On page 1, loadAroundData adds the city row and the record row; on later pages it also
     * collects results into pageLocations.
     */
    public int page = 1;
    /**
     * Set just before fetchLocation is called from checkPermissionsAndLocate.
     */
    public boolean locating;
    public LocationHelper locationHelper;
    /**
     * The shifted point as "lon,lat", the form sent in the location query parameter.
     */
    public String currentLocation;
    public com.google.android.material.datepicker.c_2 binding;
    public StringBuilder urlBuilder;
    public record_ galleryRecord;
    public boolean permissionsReady;
    //逻辑数据
    public List<LocationItem> pageLocations = new ArrayList<>();
    /**
     * The record's location with the "city·" prefix removed, or null when the record has none.
     * Place names are compared against it so that the record's own place is not listed twice.
     */
    public String recordLocation;
    /**
     * The record's address with the city prefix removed; it is later split on "-" into pname,
     * cityname, adname and address.
     */
    public String addressText;
    public final IntentLauncher locationCallback = new IntentLauncher(this);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_location, null, false);
        // id of the first required view that is missing from the layout
        int missingId = R.id.button_back2;
        ImageView backButton = (ImageView) ViewFinder.findChildView(root, R.id.button_back2);
        // As in the search screen, missingId names the view about to be looked up, so the throw
        // below reports the first one missing.
        if (backButton != null) {
            missingId = R.id.ic_load;
            ProgressBar loadingBar = (ProgressBar) ViewFinder.findChildView(root, R.id.ic_load);
            if (loadingBar != null) {
                missingId = R.id.network_error;
                LinearLayout networkError = (LinearLayout) ViewFinder.findChildView(root, R.id.network_error);
                if (networkError != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(root, R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.search_location;
                        ImageView searchButton = (ImageView) ViewFinder.findChildView(root, R.id.search_location);
                        if (searchButton != null) {
                            missingId = R.id.textView11;
                            TextView titleView = (TextView) ViewFinder.findChildView(root, R.id.textView11);
                            if (titleView != null) {
                                missingId = R.id.topbar;
                                ConstraintLayout topBar = (ConstraintLayout) ViewFinder.findChildView(root, R.id.topbar);
                                if (topBar != null) {
                                    this.binding = new com.google.android.material.datepicker.c_2((ConstraintLayout) root,
                                            backButton, loadingBar, networkError, recyclerView, searchButton, titleView, topBar, 2);
                                    this.setContentView(binding.a());

                                    //全局初始化
                                    if (LocationHelper.instance == null) {
                                        // Kept in a static field, so later instances of this
                                        // screen reuse the same helper and its listener.
                                        LocationHelper.instance = new LocationHelper();
                                    }
                                    locationHelper = LocationHelper.instance;
                                    ((RecyclerView) this.binding.f).setLayoutManager(new LinearLayoutManager(this, 1, false));
                                    Drawable selectIcon = getResources().getDrawable(R.drawable.ic_check_location);
                                    selectIcon.setTint(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));
                                    // false: positions 0 and 1, which hold the no-location row and
                                    // the city row, show no address line.
                                    adapter = new LocationAdapter(false, selectIcon);
                                    adapter.locations = locations;
                                    ((RecyclerView) this.binding.f).setAdapter(adapter);
                                    adapter.listener = new LocationResultListener(this);
                                    ((RecyclerView) this.binding.f).addOnScrollListener(new LocationLoadMoreListener(this));
                                    ((ImageView) this.binding.g).setOnClickListener(new ActionClickListener(this, 9));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Once a fetch has started, later resumes leave the list and the url untouched.
        if (locating) {
            return;
        }
        if (permissionsReady) {
            checkPermissionsAndLocate();
        } else {
            Objects.requireNonNull(locationHelper);
            boolean locationEnabled = false;
            try {
                // A location_mode of 0 means location is off. A missing setting is logged and
                // treated as off, which leads to the dialog.
                if (Settings.Secure.getInt(getContentResolver(), "location_mode") != 0) {
                    locationEnabled = true;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            if (!locationEnabled) {
                ConfirmDialog dialog = new ConfirmDialog();
                // No fetch starts on this path; nothing more happens until the dialog's listener
                // acts or the next onResume runs.
                dialog.showMessage(this, "提示", "请授予使用位置服务权限", "授权", new LocationSettingsDialogListener(this, dialog));
            } else {
                checkPermissionsAndLocate();
            }
        }
    }

    public final void checkPermissionsAndLocate() {
        // Rebuilt from scratch on each call, so the location, offset and sort parameters that
        // fetchLocation appends are never doubled.
        urlBuilder = new StringBuilder();
        urlBuilder.append("https://restapi.amap.com/v3/place/around").append("?key=").append("YOUR_AMAP_API_KEY");
        Intent intent = getIntent();
        // The caller must pass a serializable "record" extra; its hasLocation_db flag decides
        // which row starts selected.
        galleryRecord = (record_) intent.getSerializableExtra("record");
        recordLocation = null;
        // With a saved location, the no-location row starts unselected and the saved place becomes
        // the selection. "CityName·" is stripped from both strings, so "City·Park" becomes "Park".
        if (galleryRecord.getHasLocation_db() == 1) {
            locations.add(new LocationItem("不显示位置", "", "", "", "", "", false));
            recordLocation = galleryRecord.getLocation().replace(galleryRecord.getCityName() + "·", "");
            addressText = galleryRecord.getAddress().replace(galleryRecord.getCityName() + "·", "");
        } else {
            locations.add(new LocationItem("不显示位置", "", "", "", "", "", true));
        }
        // Runtime permissions exist from API 23, so the check and the request run only there.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            // Fine and coarse location are requested together whenever the pair is not already
            // granted.
            if (!XXPermissions.isGranted(this, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
                permissions.add("android.permission.ACCESS_COARSE_LOCATION");
            }
            if (!permissions.isEmpty()) {
                XXPermissions request = XXPermissions.with(this);
                request.permission(permissions);
                // Nothing is fetched on this path and locating stays false, so the next onResume
                // runs this check again.
                request.request(new CallbackDispatcher2(this, 13));
            } else {
                // Set before fetching, so that resumes during or after the fetch return early.
                locating = true;
                fetchLocation();
            }
        }
    }

    public void FinishActivity(View view) {
        finish();
        // Closes with no enter animation for the screen underneath and activity_close_collection
        // for this one.
        overridePendingTransition(0, R.anim.activity_close_collection);

    }

    public void back(View view) {
        finish();
    }

    /** Locates once the location permissions are granted. */
    public final void startLocate() {
        fetchLocation();
    }

    public final void fetchLocation() {
        LocationHelper helper = this.locationHelper;
        Objects.requireNonNull(helper);
        // Only last known fixes are read; no fresh fix is awaited, so a stale fix or none at all
        // is possible.
        LocationManager locationManager = (LocationManager) getSystemService("location");
        boolean gpsEnabled = locationManager.isProviderEnabled("gps");
        // Longitude starts at 0.0, so the branches below that find no fix and only set latitude
        // yield "0.0,0.0".
        double longitude = 0.0;
        double latitude;
        String result;
        // GPS is preferred when its provider is on. The network provider is used both when GPS is
        // off and when GPS has no last fix.
        if (gpsEnabled) {
            Log.d("a", "从gps获取经纬度..");
            Location lastKnownLocation = locationManager.getLastKnownLocation("gps");
            if (lastKnownLocation != null) {
                latitude = lastKnownLocation.getLatitude();
                longitude = lastKnownLocation.getLongitude();
                result = longitude + "," + latitude;
            } else {
                // no GPS fix yet, fall back to the network provider
                LocationManager networkManager = (LocationManager) getSystemService("location");
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is granted,
                // so this branch runs only if neither fine nor coarse location is granted.
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0
                        && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    result = "没有网络Internet获取权限";
                } else {
                    // Asks for network updates every 1000 ms with no minimum distance, delivered
                    // to the shared helper's listener.
                    networkManager.requestLocationUpdates("network", 1000L, 0.0F, helper.locationListener);
                    Location networkLocation = networkManager.getLastKnownLocation("network");
                    if (networkLocation != null) {
                        latitude = networkLocation.getLatitude();
                        longitude = networkLocation.getLongitude();
                    } else {
                        latitude = 0.0;
                    }
                    result = longitude + "," + latitude;
                }
            }
        } else {
            Log.d("a", "从网络获取经纬度..");
            locationManager.requestLocationUpdates("network", 1000L, 0.0F, helper.locationListener);
            Location lastKnownLocation = locationManager.getLastKnownLocation("network");
            if (lastKnownLocation != null) {
                latitude = lastKnownLocation.getLatitude();
                longitude = lastKnownLocation.getLongitude();
            } else {
                latitude = 0.0;
            }
            result = longitude + "," + latitude;
        }
        // The fix is carried as "lon,lat" and split back here into its two numbers.
        String[] parts = result.split(",");
        double srcLon = Double.parseDouble(parts[0]);
        double srcLat = Double.parseDouble(parts[1]);
        // WGS-84 to GCJ-02 offset
        double lon = srcLon - 105.0;
        double lat = srcLat - 35.0;
        // Each shift is a polynomial part plus three sine series, each series scaled by 2/3; the
        // steps from radLat onward convert the result to degrees.
        double dLat = -100.0 + 2.0 * lon + 3.0 * lat + 0.2 * lat * lat + 0.1 * lon * lat + 0.2 * sqrt(abs(lon));
        dLat += (20.0 * sin(6.0 * lon * PI) + 20.0 * sin(2.0 * lon * PI)) * 2.0 / 3.0;
        dLat += (20.0 * sin(lat * PI) + 40.0 * sin(lat / 3.0 * PI)) * 2.0 / 3.0;
        dLat += (160.0 * sin(lat / 12.0 * PI) + 320 * sin(lat * PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + lon + 2.0 * lat + 0.1 * lon * lon + 0.1 * lon * lat + 0.1 * sqrt(abs(lon));
        dLon += (20.0 * sin(6.0 * lon * PI) + 20.0 * sin(2.0 * lon * PI)) * 2.0 / 3.0;
        dLon += (20.0 * sin(lon * PI) + 40.0 * sin(lon / 3.0 * PI)) * 2.0 / 3.0;
        dLon += (150.0 * sin(lon / 12.0 * PI) + 300.0 * sin(lon / 30.0 * PI)) * 2.0 / 3.0;
        double radLat = srcLat / 180.0 * PI;
        double magic = sin(radLat);
        // magic is 1 - e²·sin²(lat), with 0.00669342162296594323 as e²; 6378245.0 / sqrtMagic is
        // then the radius of curvature normal to the meridian.
        magic = 1 - 0.00669342162296594323 * magic * magic;
        double sqrtMagic = sqrt(magic);
        // Degrees of longitude are scaled by that radius times cos(lat) times π/180. Degrees of
        // latitude are scaled by the meridian radius 6378245·(1-e²)/(magic·sqrtMagic) times π/180.
        dLon = (dLon * 180.0) / ((6378245.0 / sqrtMagic) * cos(radLat) * PI);
        dLat = (dLat * 180.0) / ((6378245.0 * (1 - 0.00669342162296594323)) / (magic * sqrtMagic) * PI);
        // The shifts are added to the source point, because this converts WGS-84 input to GCJ-02
        // output.
        double mgLat = srcLat + dLat;
        double mgLon = srcLon + dLon;
        currentLocation = "" + (mgLon) + "," + (mgLat);
        Log.d("locationActivity", "getLocation===" + currentLocation);
        if (currentLocation != null && currentLocation.length() > 0) {
            // Appends the shifted point, 20 results per page and weight sorting to the base url
            // built in checkPermissionsAndLocate.
            urlBuilder.append("&location=").append(currentLocation).append("&offset=20").append("&sortrule=weight");
            loadAroundData();
        } else {
            Toast.makeText(this, "未获取到坐标", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // fetchLocation may have asked for network updates for the shared helper's listener.
        ((LocationManager) getSystemService("location")).removeUpdates(locationHelper.locationListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }

    public final void loadAroundData() {
        Log.d("locationActivity", "getAroundData...");
        // Results arrive through the callback; the list is changed only there.
        ApiClient.getInstance().get(urlBuilder.toString(), new ApiClient.Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Log.d("locationActivity", "success===" + response.toString());
                ResponseBody responseBody = response.body();
                // The body is read here, before the UI-thread block, so that block only parses a
                // string.
                String body = responseBody.string();
                // The list is changed on the UI thread, where the adapter reads it.
                runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // count must be a numeric string. A missing count is handled below like a
                        // malformed reply.
                        totalCount = Integer.parseInt(jsonObject.optString("count"));
                        JSONArray pois = jsonObject.optJSONArray("pois");
                        // Only the first page adds the city entry, taken from the first result's
                        // cityname; a first page without results is handled below like a malformed
                        // reply.
                        if (page == 1) {
                            JSONObject first = pois.getJSONObject(0);
                            String cityName = first.optString("cityname", "");
                            // When the first result's city equals the record's location, the city
                            // row itself becomes the selection and no record row is added.
                            // Otherwise the city row is unselected, and a selected record row
                            // follows if the record has a location.
                            if (cityName.equals(recordLocation)) {
                                locations.add(new LocationItem(cityName, "", "", "", "", "", true));
                            } else {
                                locations.add(new LocationItem(cityName, "", "", "", "", "", false));
                                if (galleryRecord.getHasLocation_db() == 1) {
                                    // addressText must split into at least four parts ordered
                                    // pname-cityname-adname-address. For example, "P-C-A-Street 1"
                                    // fills pname P, cityname C, adname A and address Street 1.
                                    String[] addresses = addressText.split("-");
                                    locations.add(new LocationItem(recordLocation, "", addresses[3], addresses[0], addresses[1], addresses[2], true));
                                }
                            }

                        } else {
                            // Later pages reset pageLocations, so it holds only this page's kept
                            // results.
                            pageLocations.clear();
                        }

                        for (int i = 0; i < pois.length(); i++) {
                            JSONObject poi = pois.getJSONObject(i);
                            String name = poi.optString("name", "");
                            String location = poi.optString("location", "");
                            String address = poi.optString("address", "");
                            String pname = poi.optString("pname", "");
                            String cityname = poi.optString("cityname", "");
                            String adname = poi.optString("adname", "");
                            // A place whose name equals the record's location is skipped, since
                            // the record row or the city row already stands for it. When
                            // recordLocation is null, nothing is skipped.
                            if (!name.equals(recordLocation)) {
                                LocationItem locationItem = new LocationItem(name, location, address, pname, cityname, adname, false);
                                locations.add(locationItem);
                                // Page 1 items go only into locations; items from later pages also
                                // go into pageLocations.
                                if (page > 1) {
                                    pageLocations.add(locationItem);
                                }
                            }
                            // A UI update runs once per result, and none when the page is empty.
                            locationActivity.this.runOnUiThread(new app.dispatch.UiResultTask(locationActivity.this, 14));
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        // Parse errors use the same UI task as a network failure, so the screen
                        // reacts alike to a bad reply and to no reply.
                        runOnUiThread(new UiUpdateTask(locationActivity.this, 9));
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("locationActivity", "failed===" + e.toString());
                // Posted to the UI thread as on the success path; the list is left unchanged.
                runOnUiThread(new UiUpdateTask(locationActivity.this, 9));
            }
        });
    }


}
