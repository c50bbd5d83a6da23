package account;

import app.member.VipUtils;

/**
 * The signed-in account as KeyboardUtils.getAccount hands it out.
 */
public class AccountInfo {
    public boolean isLoggedIn() {
        return VipUtils.isRegistered();
    }
}
