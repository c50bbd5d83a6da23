// Stand-in for ieclipse pay's cn.ieclipse.pay.wxpay.WXPay (not on Maven Central): only its listener type, which
// app/member/PayFailureListener implements. Payment itself is not offered here.
package cn.ieclipse.pay.wxpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXPay {
    public interface PayListener {
        void onPayFailure(BaseResp resp);
    }
}
