// Stand-in for bigkoo's OptionsPickerView: a dialog of three wheels (NumberPicker) with a "确定" button
// that hands the three picked indexes to the listener. With linkage, the second and third wheels follow
// the wheels before them.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final boolean[] cyclic = new boolean[3];
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Only a confirm button is made; the library's picker also has a cancel button.
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                dialog.dismiss();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
        LinearLayout row = new LinearLayout(context);
        NumberPicker.OnValueChangeListener follow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    refill(picker == wheels[0] ? 0 : 1);
                }
            }
        };
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            if (i < 2) {
                wheels[i].setOnValueChangedListener(follow);
            }
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        dialog.setContentView(root);
    }

    /**
     * Both nested lists must be non-null and all three wheels always show, whereas the library
     * hides a wheel whose list is null.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        options2 = options2Items;
        options3 = options3Items;
        this.linkage = linkage;
        fill(0, options1Items);
        refill(0);
    }

    /** 轮子 changed 变了: 按前面轮子的选中项重填它后面的轮子(不联动时用第一组) */
    private void refill(int changed) {
        int first = linkage ? wheels[0].getValue() : 0;
        if (changed == 0) {
            fill(1, options2.get(first));
        }
        fill(2, options3.get(first).get(linkage ? wheels[1].getValue() : 0));
    }

    private void fill(int wheel, List<T> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(i).toString();
        }
        wheels[wheel].setDisplayedValues(null);
        wheels[wheel].setMinValue(0);
        wheels[wheel].setMaxValue(labels.length - 1);
        wheels[wheel].setDisplayedValues(labels);
        wheels[wheel].setWrapSelectorWheel(cyclic[wheel]);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        for (int i = 0; i < 3; i++) {
            wheels[i].setWrapSelectorWheel(cyclic[i]);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setValue(option1);
        refill(0);
        wheels[1].setValue(option2);
        refill(1);
        wheels[2].setValue(option3);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
