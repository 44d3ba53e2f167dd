// Stand-in for Android-PickerView (com.bigkoo.pickerview): date/time wheels kept inside the allowed range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar current;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        current = pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= pickerOptions.type.length || !pickerOptions.type[i]) continue;
            final int column = i;
            NumberPicker picker = new NumberPicker(pickerOptions.context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (FIELDS[column] == Calendar.MONTH ? value + 1 : value) + LABELS[column];
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    onWheelChanged(column, newVal);
                }
            });
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        clampToRange();
        refreshWheels();
    }

    private void onWheelChanged(int column, int value) {
        // Day is set last so that e.g. 31 March -> February becomes the last day of February.
        int day = column == 2 ? value : current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        if (column != 2) current.set(FIELDS[column], value);
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampToRange();
        refreshWheels();
        if (options.timeSelectChangeListener != null) options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
    }

    private void clampToRange() {
        if (options.startDate != null && current.before(options.startDate)) current.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && current.after(options.endDate)) current.setTimeInMillis(options.endDate.getTimeInMillis());
    }

    /** Each wheel offers the values allowed given the wheels before it (range bounds apply while those match the bound). */
    private void refreshWheels() {
        boolean atStart = options.startDate != null;
        boolean atEnd = options.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? options.startDate.get(field)
                    : field == Calendar.YEAR ? Math.min(DEFAULT_START_YEAR, current.get(field)) : current.getActualMinimum(field);
            int max = atEnd ? options.endDate.get(field)
                    : field == Calendar.YEAR ? Math.max(DEFAULT_END_YEAR, current.get(field)) : current.getActualMaximum(field);
            if (pickers[i] != null) {
                pickers[i].setMinValue(min);
                pickers[i].setMaxValue(max);
                pickers[i].setValue(current.get(field));
                pickers[i].setWrapSelectorWheel(false);
            }
            atStart = atStart && current.get(field) == options.startDate.get(field);
            atEnd = atEnd && current.get(field) == options.endDate.get(field);
        }
    }

    @Override
    protected void returnData(View v) {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(current.getTime(), v);
    }
}
