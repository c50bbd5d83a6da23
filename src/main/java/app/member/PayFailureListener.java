/*
 * Handles a failed WeChat Pay result by clearing the activity's payment-check flag, dismissing its
 * loading dialog and showing a short failure toast.
 */
package app.member;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.elderex.days.user.memberActivity;

public class PayFailureListener implements cn.ieclipse.pay.wxpay.WXPay.PayListener {
    public final memberActivity activity;

    public PayFailureListener(memberActivity activity) {
        this.activity = activity;
    }

    public void onPayFailure(com.tencent.mm.opensdk.modelbase.BaseResp error) {
        // Cleared so the activity stops treating a payment as being checked.
        this.activity.checkingPayment = false;
        ProgressDialog dialog = this.activity.loadingDialog.progressDialog;
        // The loading dialog may not have been created yet, hence the null check before dismissing
        // it.
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
    }
}
