/*
 * Keeps a reference to the membership activity for the AliPay payment listener interface.
 */
package app.member;

import com.elderex.days.user.memberActivity;

public class MemberCallback implements cn.ieclipse.pay.alipay.AliPay.PayListener {
    public final memberActivity activity;

    public MemberCallback(memberActivity activity) {
        this.activity = activity;
    }

}
