// Stand-in for AlertView (com.bigkoo.alertview): reports the tapped button.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** o is the AlertView; position is -1 for cancel, else the button index (destructive buttons first, then the others). */
    void onItemClick(Object o, int position);
}
