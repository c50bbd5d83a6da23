/*
 * Reads and maintains the signed-in user's profile and premium state, all of it kept in the
 * default MMKV store. The getters return stored values or fixed defaults, and plusTime, a
 * millisecond timestamp, decides whether premium is active and which level label is shown.
 * checkVipStatus reports a stored VIP purchase to the server when its vip_uid matches the current
 * uid. A numeric reply replaces plusTime and clears the pending record through clearVip. The
 * short-named methods at the end delegate to the longer ones.
 */
package app.member;

import app.util.Outlined;

import crypto.CryptoUtil;
import app.net.ApiClient;
import app.playback.ColorListHelper;
import app.upload.Logger;
import app.util.RandomUtil;
import common.TimeUtil;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class VipUtils {

    /**
     * Shared by every checkVipStatus call; retries after network failures stop once it reaches 10.
     */
    public static int failCount = 0;

    public static boolean hasWebUser() {
        // ".." marks a missing value, and any stored value of 5 characters or fewer also counts as
        // no web user, so "abc" gives false.
        String val = MMKV.defaultMMKV().decodeString("webuser", "..");
        return !val.equals("..") && val.length() > 5;
    }

    public static String getUid() {
        return MMKV.defaultMMKV().decodeString("uid", "");
    }

    public static String getUsername() {
        return MMKV.defaultMMKV().decodeString("username", "登录夕拾");
    }

    public static String getAvatarUrl() {
        return MMKV.defaultMMKV().decodeString("headimgurl", "https://www.avatar-host.example/app/days/icons/tom.jpg");
    }

    public static boolean isRegistered() {
        // "~--" marks a missing username. A username without a nonzero registerTime is treated as
        // inconsistent and the user data is wiped, so this check can change stored state.
        if (!MMKV.defaultMMKV().decodeString("username", "~--").equals("~--")) {
            if (MMKV.defaultMMKV().decodeLong("registerTime", 0L) != 0) {
                return true;
            }
            clearUserData();
        }
        return false;
    }

    public static long getPlusTime() {
        return MMKV.defaultMMKV().decodeLong("plusTime", 0L);
    }

    public static boolean isPlusActive() {
        // plusTime is compared with the current time in milliseconds, so the default of 0 always
        // counts as inactive.
        return getPlusTime() > System.currentTimeMillis();
    }

    public static String getMemberLevel() {
        // Values at or above 99999999999999 count as lifetime and get their label before the
        // ordinary expiry check.
        if (getPlusTime() == 99999999999999L || getPlusTime() > 99999999999999L) {
            return "永久高级版";
        } else {
            return isPlusActive() ? "高级版" : "普通版";
        }
    }

    public static String getGreeting() {
        if (!isRegistered()) {
            return "其实我一直在等你";
        }
        long registerTime = MMKV.defaultMMKV().decodeLong("registerTime", 0L);
        long delta = System.currentTimeMillis() - registerTime;
        int daysRegistered = TimeUtil.toDays(delta);
        // A result of 0 days is shown as the first day rather than as zero.
        if (daysRegistered == 0) {
            return "认识你的第1天";
        }
        return ColorListHelper.concat("陪伴你渡过", daysRegistered, "天");
    }

    // Reports a locally stored VIP purchase to the server; a numeric reply is the new expiry time
    public static void checkVipStatus() {
        // Runs only when a pending purchase record exists (vip_uid is not the "无" default) and it
        // belongs to the current uid.
        if (!MMKV.defaultMMKV().decodeString("vip_uid", "无").equals("无")
                && MMKV.defaultMMKV().decodeString("vip_uid", "无").equals(getUid())) {
            boolean isVipType = MMKV.defaultMMKV().decodeString("vip_type", "false").equals("true");
            // A fresh 16-character key encrypts the payload, which carries the uid and type
            // between tag markers; the key itself is sent encrypted in the uid field.
            String key = RandomUtil.randomString(16);
            ApiClient.getInstance()
                    .post("http://203.0.113.1:9090/days/user/pay",
                    Outlined.builder("(uid,").append(CryptoUtil.encrypt(key, "REPLACE_WITH_KEY"))
                    .append(")%%(viptype,").append(isVipType).append(")%%(pay,")
                    .append(CryptoUtil.encrypt("<uid>" + getUid() + "<uid><type>" + isVipType + "<type>", key)).append(")").toString(),
                    new ApiClient.Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String content = response.body().string();
                    if (Logger.isNumeric(content)) {
                        long newExpireTime = Long.parseLong(content);
                        MMKV.defaultMMKV().encode("plusTime", newExpireTime);
                        VipUtils.clearVip();
                    } else {
                        // A non-numeric reply sends the request again right away; this path does
                        // not touch failCount.
                        VipUtils.checkVipStatus();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // Because of the pre-increment, failures allow at most 9 retries in total, and
                    // failCount is never reset in this class.
                    if (++VipUtils.failCount < 10) {
                        VipUtils.checkVipStatus();
                    }
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Removes the pending purchase record so checkVipStatus stops reporting it.
     */
    public static void clearVip() {
        MMKV.defaultMMKV().remove("vip_type").apply();
        MMKV.defaultMMKV().remove("vip_uid").apply();
    }

    /**
     * Wipes the login, profile, premium and web-account keys; isRegistered calls it when
     * registerTime is missing.
     */
    public static void clearUserData() {
        MMKV.defaultMMKV().remove("username").apply();
        MMKV.defaultMMKV().remove("register").apply();
        MMKV.defaultMMKV().remove("headimgurl").apply();
        MMKV.defaultMMKV().remove("username").apply();
        MMKV.defaultMMKV().remove("plusTime").apply();
        MMKV.defaultMMKV().remove("uid").apply();
        MMKV.defaultMMKV().remove("rootAlbum").apply();
        MMKV.defaultMMKV().remove("weburl").apply();
        MMKV.defaultMMKV().remove("webuser").apply();
        MMKV.defaultMMKV().remove("webpassword").apply();
        MMKV.defaultMMKV().remove("enableUpdateLabeAndAlbums").apply();
    }

    /**
     * Only reports any pending purchase to the server.
     */
    public static void init() {
        checkVipStatus();
    }

    public static boolean isVip() {
        return isPlusActive();
    }

    public static boolean isLogin() {
        return isRegistered();
    }

    public static boolean hasWebdav() {
        return hasWebUser();
    }

    public static String getAvatar() {
        return getAvatarUrl();
    }

    public static String getNickname() {
        return getUsername();
    }

    public static String getSignature() {
        return getGreeting();
    }
}
