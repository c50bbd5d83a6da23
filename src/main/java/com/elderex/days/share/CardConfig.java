/*
 * Returns the scale used for the share card's footer layout, kept under the MMKV key "card_scale".
 * When no scale is stored yet, it picks one from the screen size and saves it.
 */
package com.elderex.days.share;

import android.content.Context;

import display.DisplayUtil;

import com.tencent.mmkv.MMKV;

public class CardConfig {
    /**
     * Read by every new ShareCardFragment through a field initializer, so it must be set before
     * the fragment is constructed.
     */
    public static com.elderex.days.share.shareActivity.ShareObject defaultCard;
    /**
     * Copied into whiteCard by the ShareCardFragment constructor; changing it later does not
     * affect fragments that already exist.
     */
    public static boolean defaultWhite;

    public static float getCardScale(Context context) {
        //判断是否设置了卡片缩放比例
        float scale = MMKV.defaultMMKV().decodeFloat("card_scale", 0f);
        // A stored 0 counts as unset. A 1080x2400 screen gives a ratio of 0.45, below 0.52, with a
        // height of at least 2100, so it stores 0.8. A 1080x1920 screen gives 0.5625, so it stores
        // 0.7. Any nonzero stored value is returned unchanged and never recomputed.
        if (scale == 0) {

            //屏幕较窄长且高度不低于2100时设置为0.8，其余为0.7
            int[] size = DisplayUtil.getScreenSize(context);
            float ratio = (float) size[0] / (float) size[1]; // 获取屏幕宽高比
            boolean isHighRatio = ratio >= 0.52; // 判断屏幕宽高比是否达到阈值0.52
            if (!isHighRatio && size[1] >= 2100) {
                MMKV.defaultMMKV().encode("card_scale", 0.8f);
            } else {
                MMKV.defaultMMKV().encode("card_scale", 0.7f);
            }

        }
        return MMKV.defaultMMKV().decodeFloat("card_scale", 0.8f);
    }
}
