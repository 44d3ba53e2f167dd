// Stand-in for Android-PickerView (com.bigkoo.pickerview): a one-column option wheel.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker picker;
    private List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        picker = new NumberPicker(pickerOptions.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                selected = newVal;
                // Only one wheel exists here, so the second and third positions are always
                // reported as 0, unlike Android-PickerView's OptionsPickerView, which can show up
                // to three columns.
                if (options.optionsSelectChangeListener != null) options.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
            }
        });
        wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** The items of the wheel, shown by their toString(). */
    public void setPicker(List<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) labels[i] = String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        setSelectOptions(selected);
    }

    public void setSelectOptions(int option1) {
        selected = items.isEmpty() ? option1 : Math.max(0, Math.min(option1, items.size() - 1));
        if (!items.isEmpty()) picker.setValue(selected);
    }

    @Override
    protected void returnData(View v) {
        if (options.optionsSelectListener != null && !items.isEmpty()) options.optionsSelectListener.onOptionsSelect(selected, 0, 0, v);
    }
}
