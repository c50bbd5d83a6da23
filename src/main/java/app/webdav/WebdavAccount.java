package app.webdav;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import app.glide.GlideCacheManager;

/**
 * The WebDAV account, kept in the preferences file "wdsyncer_config_dataBase": "server_url" in
 * plain text, "account" and "password" in Base64 (as webdavActivity writes them).
 */
public class WebdavAccount {
    public final SharedPreferences preferences;

    public WebdavAccount(Context context, GlideCacheManager cacheManager) {
        preferences = context.getSharedPreferences("wdsyncer_config_dataBase", Context.MODE_PRIVATE);
    }

    public void setUsername(String username) {
        preferences.edit().putString("account", encode(username)).apply();
    }

    public void setPassword(String password) {
        preferences.edit().putString("password", encode(password)).apply();
    }

    public String getUsername() {
        return decode(preferences.getString("account", ""));
    }

    public String getPassword() {
        return decode(preferences.getString("password", ""));
    }

    public String getRootUrl() {
        return preferences.getString("server_url", "");
    }

    public boolean isConfigured() {
        return !getRootUrl().isEmpty() && !getUsername().isEmpty();
    }

    private static String encode(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    private static String decode(String s) {
        return new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
