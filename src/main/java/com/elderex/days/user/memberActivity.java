/*
 * Membership purchase screen: it shows the user's current level, lets them pick the permanent or
 * yearly plan, and sends a payment report once a payment method is chosen. Prices come from a
 * server text reply in onCreate, and the pay button refuses to proceed until that reply (or its
 * failure fallback) sets priceLoaded. Network replies arrive in callback objects and hand their UI
 * follow-up to the shared handler as runnables. The fields isForever, orderId and isWechatPay
 * together form the order state: reportPayment sends them, and checkPayResult queries the server
 * with them on each resume while checkingPayment is set.
 */
package com.elderex.days.user;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import app.member.VipOrderCallback;
import app.member.VipUtils;

import app.activityresult.CallbackDispatcher;
import app.activityresult.IntentLauncher;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.tencent.mmkv.MMKV;

import config.AppPaths;

import crypto.CryptoUtil;

import databinding.ActivityMemberBinding;

import model.ChooseItem;

import app.net.ApiClient;

import com.lxj.xpopup.core.PopupInfo;

import app.sync.DispatchRunnable;
import app.sync.DispatchRunnable2;
import app.sync.TaskRunner;

import util.ColorUtil;

import common.ConfirmDialog;
import app.util.RandomUtil;
import common.TimeUtil;

import ui.KeyboardUtils;

import app.upload.Logger;

import java.io.IOException;
import java.util.ArrayList;

public class memberActivity extends BaseActivity {
    public ActivityMemberBinding binding;

    // 当前选中的会员类型：true-永久高级版，false-年度高级版
    public boolean isForever = true;
    /**
     * Both prices show as 1 until the price reply arrives; pay() blocks purchases before then, so
     * these placeholders are never charged from this class.
     */
    public int foreverPrice = 1;
    public int yearPrice = 1;
    /**
     * Set only by the price callback, on success and on failure alike, so it becomes true once the
     * request finishes either way.
     */
    public boolean priceLoaded = false;
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper; callbacks
     * post their UI work here rather than touching views directly.
     */
    public Handler handler = new Handler();
    public ObjectAnimator emailAnimator; // 邮件图标动画
    public ConfirmDialog loadingDialog = new ConfirmDialog();
    public String orderId = "";  // 保存订单号用于查询
    /**
     * checkPayResult queries only while this is true; a server reply clears it, but a network
     * failure leaves it set, so the next onResume queries again.
     */
    public boolean checkingPayment = false;  // 防止重复检查
    /**
     * reportPayment sets this and ignores later calls; pay() resets it to false on every tap so a
     * fresh attempt can report again.
     */
    public boolean payInProgress = false;  // 防止重复提交支付
    public boolean isWechatPay = false;  // 记录是否是微信支付（true=微信，false=支付宝）

    public memberActivity() {
        new IntentLauncher(this);
    }

    /**
     * Static and taking the activity explicitly, so code holding only an activity reference can
     * refresh both price labels; each int is shown as plain text.
     */
    public static void showPrices(memberActivity activity) {
        activity.binding.moneyYear.setText(String.valueOf(activity.yearPrice));
        activity.binding.moneyForever.setText(String.valueOf(activity.foreverPrice));
    }

    /** Same as showPrices. */
    public static void updatePriceViews(memberActivity activity) {
        showPrices(activity);
    }

    /** Same as reportPayment. */
    public static void submitOrder(memberActivity activity) {
        reportPayment(activity);
    }

    // 上报支付信息
    public static void reportPayment(memberActivity activity) {
        if (!activity.payInProgress) {
            activity.payInProgress = true;
            // The uid and chosen plan are stored in MMKV before the request is sent; the plan is
            // saved as the string "true" or "false".
            MMKV.defaultMMKV().encode("vip_uid", VipUtils.getUid());
            MMKV.defaultMMKV().encode("vip_type", activity.isForever + "");
            // A fresh 16-character random string is made for each report and used in both encrypt
            // calls below, so the pay field differs between reports even for the same order.
            String key = RandomUtil.randomString(16);
            // The body is "(name,value)" pairs joined by "%%": uid, viptype and pay. Inside pay,
            // each value sits between two identical tags; for a permanent WeChat order with an
            // empty orderId the plain text is
            // "<uid>U<uid><type>true<type><order><order><wechat>true<wechat>" where U is the uid.
            ApiClient.getInstance().post("http://203.0.113.1:9090/days/user/pay",
                    "(uid," + CryptoUtil.encrypt(key, "YOUR_16_CHAR_KEY") + ")%%(viptype," + activity.isForever
                            + ")%%(pay," + CryptoUtil.encrypt("<uid>" + VipUtils.getUid() + "<uid><type>" + activity.isForever
                            + "<type><order>" + activity.orderId + "<order><wechat>" + activity.isWechatPay + "<wechat>", key)
                            + ")",
                    new VipOrderCallback(activity));
        }
    }

    public void pay(View view) {
        // Cleared here so that each new tap on the pay button is allowed to report once more.
        payInProgress = false;

        // 检查价格是否已加载
        if (!priceLoaded) {
            Toast.makeText(this, "前台姐姐正在赶来~", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog lists WeChat Pay first and Alipay second; the choice comes back through a
        // CallbackDispatcher bound to this activity.
        ArrayList<ChooseItem> item = new ArrayList<>();
        ChooseItem item1 = new ChooseItem();
        ChooseItem item2 = new ChooseItem();
        item1.title = "微信支付";
        item.add(item1);
        item2.title = "支付宝";
        item.add(item2);
        BasePopupView dialog = new bottomItemChooseDialog(memberActivity.this, new CallbackDispatcher(this, 21), item);
        // A new PopupInfo is assigned before show() so the popup has its info object set when it
        // is displayed.
        dialog.popupInfo = new PopupInfo();
        dialog.show();
    }

    public void back(View view) {
        finish();
    }

    public void changeToForever(View view) {
        selectVipType(true);
    }

    public void changeToYear(View view) {
        selectVipType(false);
    }

    public void click_private(View view) {
        Intent intent = new Intent(memberActivity.this, urlBrowseActivity.class);
        // Opens the membership agreement in the in-app browser, passing the page address and title
        // as extras, with a custom enter animation and no exit animation.
        intent.putExtra("url", "https://www.vendor.example/app/days/vip.html");
        intent.putExtra("title", "会员服务协议");
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_collection, 0);
    }

    public void gotoEmail(View view) {
        Intent intent = new Intent(this, emailActivity.class);
        // Passes circular-reveal geometry to the next screen: centre x, bottom edge y, start
        // radius of half the button width, end radius of the screen height. For a button at x=100,
        // y=20, 40 wide and 40 high: cx=120, cy=60, start_radius=20. getX and getY are relative to
        // the parent view.
        int cx = (int) view.getX() + view.getWidth() / 2;
        intent.putExtra("x", cx);
        int cy = (int) view.getY() + view.getHeight();
        intent.putExtra("y", cy);
        int start_radius = view.getWidth() / 2;
        intent.putExtra("start_radius", start_radius);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int end_radius = point.y;
        intent.putExtra("end_radius", end_radius);
        startActivity(intent);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Recreates only when the system night mode differs from the cached value, and updates the
        // cache first so the recreated activity does not recreate again.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // 仅在无邮件时设置为已读状态
        boolean vipEmail = MMKV.defaultMMKV().decodeBool("vip_email", true);
        if (!vipEmail) {
            if (emailAnimator != null) {
                emailAnimator.cancel();
                binding.buttonEmail.setRotation(0f);
                binding.buttonEmail.setImageResource(R.drawable.ic_vip_email_read);
            }
        }

        // 检查支付结果
        checkPayResult();
    }

    @Override
    public void onDestroy() {
        // The animator repeats forever, so it is cancelled here to stop it driving the button
        // after the activity is destroyed.
        if (emailAnimator != null) {
            emailAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated so the binding's views resolve the
        // themed attributes.
        KeyboardUtils.applyTheme(this);
        binding = ActivityMemberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Needs the binding, so it must follow setContentView.
        updateUserInfo();

        // 仅在有邮件时启动动画
        boolean vipEmail = MMKV.defaultMMKV().decodeBool("vip_email", true);
        if (vipEmail) {
            // One-second cycle: scale dips to 0.9 in the first fifth, holds at 1.1 from 30% to
            // 90%, then returns to 1; rotation swings between -6 and +6 degrees each tenth and
            // ends at 0, so each loop starts and ends at rest.
            PropertyValuesHolder translateX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(.1f, 0.9f),
                    Keyframe.ofFloat(.2f, 0.9f),
                    Keyframe.ofFloat(.3f, 1.1f),
                    Keyframe.ofFloat(.4f, 1.1f),
                    Keyframe.ofFloat(.5f, 1.1f),
                    Keyframe.ofFloat(.6f, 1.1f),
                    Keyframe.ofFloat(.7f, 1.1f),
                    Keyframe.ofFloat(.8f, 1.1f),
                    Keyframe.ofFloat(.9f, 1.1f),
                    Keyframe.ofFloat(1f, 1f)
            );
            PropertyValuesHolder translateY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(.1f, 0.9f),
                    Keyframe.ofFloat(.2f, 0.9f),
                    Keyframe.ofFloat(.3f, 1.1f),
                    Keyframe.ofFloat(.4f, 1.1f),
                    Keyframe.ofFloat(.5f, 1.1f),
                    Keyframe.ofFloat(.6f, 1.1f),
                    Keyframe.ofFloat(.7f, 1.1f),
                    Keyframe.ofFloat(.8f, 1.1f),
                    Keyframe.ofFloat(.9f, 1.1f),
                    Keyframe.ofFloat(1f, 1f)
            );
            PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(.1f, -6f),
                    Keyframe.ofFloat(.2f, -6f),
                    Keyframe.ofFloat(.3f, 6f),
                    Keyframe.ofFloat(.4f, -6f),
                    Keyframe.ofFloat(.5f, 6f),
                    Keyframe.ofFloat(.6f, -6f),
                    Keyframe.ofFloat(.7f, 6f),
                    Keyframe.ofFloat(.8f, -6f),
                    Keyframe.ofFloat(.9f, 6f),
                    Keyframe.ofFloat(1f, 0f)
            );
            //动画构造者，将所有属性绑定在一起，并安排动画周期
            emailAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.buttonEmail, translateX, translateY, rotate).
                    setDuration(1000);
            // A repeat count of -1 is ValueAnimator.INFINITE; the loop stops only through cancel()
            // in onResume or onDestroy.
            emailAnimator.setRepeatCount(-1);
            emailAnimator.start();
        } else {
            binding.buttonEmail.setImageResource(R.drawable.ic_vip_email_read);
        }

        // 优先获取价格，等价格加载完成后再更新UI
        ApiClient.getInstance().get("http://203.0.113.1:9090/apps/version.ini", new PriceUpdate() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                String body = response.body().string();
                if (!body.contains("<version>")) {
                    foreverPrice = 16;
                    yearPrice = 8;
                    priceLoaded = true;
                    // The callback object itself is handed to the runnable; its activity field
                    // gives the runnable access to this screen.
                    handler.post(new DispatchRunnable2(this, 5));
                } else {
                    String forever = Logger.between(body, "<forever>", "<forever>");
                    String year = Logger.between(body, "<year>", "<year>");
                    foreverPrice = Integer.parseInt(forever);
                    yearPrice = Integer.parseInt(year);
                    priceLoaded = true;
                    handler.post(new DispatchRunnable(this, 7));
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // A network failure uses the same 16/8 fallback and still marks prices as loaded,
                // so purchasing is not blocked offline.
                foreverPrice = 16;
                yearPrice = 8;
                priceLoaded = true;
                handler.post(new TaskRunner(this, 11));
            }
        });

        // 加载背景图
        Glide.with(this).load("https://www.vendor.example/app/days/icons/idea_bg.png").into(binding.bg);
    }

    public final void selectVipType(boolean isForeverType) {
        // Calling it with the plan already selected returns at once and changes no styling.
        if (isForeverType == isForever) return;

        isForever = isForeverType;

        // The selected card gets the selected background and gold text (#FFE19B); the other card
        // falls back to the theme's titleColor, or black if that attribute is absent, and view38
        // and viewYearBackground swap visibility.
        if (isForever) {
            // 选中永久高级版
            binding.bgForever.setBackgroundResource(R.drawable.background_vip_selected);
            binding.bgYear.setBackgroundResource(R.drawable.background_vip_unselected);

            // 永久版文字变为金色
            binding.textView69.setTextColor(Color.parseColor("#FFE19B"));
            binding.moneyForever.setTextColor(Color.parseColor("#FFE19B"));
            binding.textView70.setTextColor(Color.parseColor("#FFE19B"));

            // 年度版文字恢复默认
            binding.textViewYearTitle.setTextColor(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));
            binding.moneyYear.setTextColor(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));
            binding.textViewRmbYear.setTextColor(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));

            binding.view38.setVisibility(View.VISIBLE);
            binding.viewYearBackground.setVisibility(View.INVISIBLE);
        } else {
            // 选中年度高级版
            binding.bgForever.setBackgroundResource(R.drawable.background_vip_unselected);
            binding.bgYear.setBackgroundResource(R.drawable.background_vip_selected);

            // 永久版文字恢复默认
            binding.textView69.setTextColor(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));
            binding.moneyForever.setTextColor(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));
            binding.textView70.setTextColor(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));

            // 年度版文字变为金色
            binding.textViewYearTitle.setTextColor(Color.parseColor("#FFE19B"));
            binding.moneyYear.setTextColor(Color.parseColor("#FFE19B"));
            binding.textViewRmbYear.setTextColor(Color.parseColor("#FFE19B"));

            binding.view38.setVisibility(View.INVISIBLE);
            binding.viewYearBackground.setVisibility(View.VISIBLE);
        }
    }


    public final void checkPayResult() {
        // The loading dialog is shown only when a query is actually sent; the posted runnables
        // handle the reply on the handler's thread.
        if (checkingPayment) {
            // 显示加载对话框
            loadingDialog.showProgress(this, "提示", "正在检查支付状态");
            // 根据支付方式选择对应的查询接口
            String checkUrl = isWechatPay ?
                    "http://203.0.113.1:9090/days/user/checkPayResultWechat" :
                    "http://203.0.113.1:9090/days/user/checkPayResultAlipay";
            
            // The query carries the uid and orderId in the same "(name,value)%%" form as the pay
            // report, and isWechatPay picks which endpoint is asked.
            ApiClient.getInstance().post(checkUrl, "(uid," + VipUtils.getUid() + ")%%(order," + orderId + ")", new PayResultTask() {
                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    checkingPayment = false;
                    // The reply is lowercased and trimmed before comparing, so " SUCCESS\n" counts
                    // as success; any other text goes to the non-success runnable.
                    String s = response.body().string().toLowerCase().trim();
                    if (s.equals("success")) {
                        handler.post(new TaskRunner(this, 13));
                    } else {
                        handler.post(new DispatchRunnable2(this, 7));
                    }
                }

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    handler.post(new DispatchRunnable(this, 9));
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 构建支付回调URL字符串
     */
    public final String buildPayCallbackUrl() {
        // The timestamp is joined to the plan flag with an underscore, e.g. type becomes "true_"
        // followed by the current milliseconds.
        return "https://www.vendor.example/rule/rule.php?ruletype=pay_callback&uid=" + VipUtils.getUid() + "&type=" + isForever + "_" + System.currentTimeMillis();
    }

    public final void updateUserInfo() {
        // 加载头像
        Glide.with(this).load(VipUtils.isRegistered() ? VipUtils.getAvatarUrl() : R.drawable.ic_user_unlogin)
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(binding.circleImageView);
        Glide.with(this).load(VipUtils.isRegistered() ? VipUtils.getAvatarUrl() : R.drawable.ic_user_unlogin)
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(binding.circleImageView2);

        // 更新用户名
        binding.name.setText(VipUtils.getUsername());
        binding.name2.setText(VipUtils.getUsername());

        // 检查会员状态
        if (VipUtils.getMemberLevel().equals("永久高级版")) {
            // 永久高级版用户，无需再购买
            binding.cardForever.setVisibility(View.VISIBLE);
            binding.linearLayout10.setVisibility(View.GONE);
            binding.layoutPay.setVisibility(View.GONE);

            // 禁用按钮
            binding.button.setEnabled(false);
            binding.button.setText("已达最高等级");
            binding.button.setBackgroundColor(ColorUtil.getAttrColor(this, R.attr.secondBackground, Color.BLACK));
            binding.button.setTextColor(ColorUtil.getAttrColor(this, R.attr.sub_text_Color, Color.BLACK));
        } else {
            // 免费版或年度版用户，可以升级/续费
            binding.cardForever.setVisibility(View.GONE);
            binding.linearLayout10.setVisibility(View.VISIBLE);
            binding.layoutPay.setVisibility(View.VISIBLE);

            // 启用按钮
            binding.button.setEnabled(true);

            if (VipUtils.isPlusActive()) {
                binding.button.setText("续费会员");
                long time = VipUtils.getPlusTime();
                // Shows one more than TimeUtil.toDays returns for the time left, so a result of 0
                // is shown as 1 day remaining.
                binding.personInfo.setText("我的高级会员剩余" + (TimeUtil.toDays(time - System.currentTimeMillis()) + 1) + "天");
            } else {
                binding.personInfo.setText(VipUtils.getMemberLevel());
                binding.button.setText("开通会员");
            }
        }
    }

    /** Reply of the price request (version.ini). */
    public abstract class PriceUpdate implements ApiClient.Callback {
        /**
         * Holds the enclosing activity so runnables given this callback object can reach the
         * screen's fields and views.
         */
        public final memberActivity activity = memberActivity.this;
    }

    /** Reply of the pay-result check. */
    public abstract class PayResultTask implements ApiClient.Callback {
        /**
         * Same role as in PriceUpdate: runnables posted from the pay-result reply reach the
         * activity through this field.
         */
        public final memberActivity activity = memberActivity.this;
    }

}
