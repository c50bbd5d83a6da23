// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (XPopup is not served on Maven Central):
// the options a popup is shown with (the app sets none).
package com.lxj.xpopup.core;

public class PopupInfo {
}
