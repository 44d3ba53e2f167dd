// Stand-in for XPopup PopupInfo: the options a XPopup.Builder hands to its popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoOpenSoftInput = false;
    public boolean moveUpToKeyboard = true;
    public SimpleCallback xPopupCallback;
}
