// Stand-in for ieclipse pay's cn.ieclipse.pay.alipay.AliPay (not on Maven Central): only its listener type,
// which app/member/MemberCallback implements (it declares no callbacks). Payment itself is not offered here.
package cn.ieclipse.pay.alipay;

public class AliPay {
    public interface PayListener {
    }
}
