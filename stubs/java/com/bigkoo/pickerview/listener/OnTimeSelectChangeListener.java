// Stand-in for Android-PickerView (com.bigkoo.pickerview): told of every change of the wheels' date.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
