// Stand-in for AlertView (com.bigkoo.alertview): told when the AlertView closes.
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}
