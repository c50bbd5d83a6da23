package app.menu;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import app.activityresult.LaunchCallback;

/**
 * Shared callbacks for launches and permission requests whose outcome the caller does not use.
 */
public class DrawableHolder {
    public static final LaunchCallback<Object, Object> instance = (resultCode, data) -> {
    };

    public static final OnPermissionCallback permissionCallback = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
        }
    };
}
