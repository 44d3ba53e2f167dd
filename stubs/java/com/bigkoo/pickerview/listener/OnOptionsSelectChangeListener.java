// Stand-in for Android-PickerView (com.bigkoo.pickerview): told of every change of the option wheels.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
