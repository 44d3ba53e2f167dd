// Stand-in for XPopup SimpleCallback: show/dismiss notifications, overridden as needed.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    public void onShow() {
    }

    public void onDismiss() {
    }
}
