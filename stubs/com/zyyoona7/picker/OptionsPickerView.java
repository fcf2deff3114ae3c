/*
 * Stand-in for the zyyoona7 wheel picker's OptionsPickerView (not served): up to three wheels
 * (platform NumberPickers), either one list or three linked levels, where choosing on a wheel
 * refills the wheels after it. The look setters are kept but change nothing.
 */
package com.zyyoona7.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zyyoona7.picker.ex.IWheelEntity;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;
import com.zyyoona7.picker.listener.OnPickerScrollStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> level1 = new ArrayList<>();
    private List<List<T>> level2;
    private List<List<List<T>>> level3;
    private OnOptionsSelectedListener<T> selectedListener;
    private OnPickerScrollStateChangedListener scrollListener;

    public OptionsPickerView(Context context) {
        this(context, null);
    }

    public OptionsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> changed(level));
            wheel.setOnScrollListener((view, state) -> {
                if (scrollListener != null) scrollListener.onScrollStateChanged(state);
            });
            wheels[i] = wheel;
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** One list on the first wheel. */
    public void setData(List<T> data) {
        setLinkageData(data, null, null);
    }

    /** Three linked levels: level 2 and 3 are indexed by the positions chosen before them. */
    public void setLinkageData(List<T> data1, List<List<T>> data2, List<List<List<T>>> data3) {
        level1 = data1 == null ? new ArrayList<>() : data1;
        level2 = data2;
        level3 = data3;
        fill(0, level1);
        refill(1);
    }

    private void refill(int from) {
        if (from <= 1) fill(1, level2 == null || level1.isEmpty() ? null : at(level2, pos(0)));
        if (from <= 2) fill(2, level3 == null || level1.isEmpty() ? null : at(at(level3, pos(0)), pos(1)));
    }

    private static <E> List<E> at(List<List<E>> lists, int position) {
        return lists == null || position < 0 || position >= lists.size() || lists.get(position) == null
                ? Collections.emptyList() : lists.get(position);
    }

    private void fill(int level, List<T> items) {
        NumberPicker wheel = wheels[level];
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setValue(0);
        List<T> shown = items == null ? Collections.emptyList() : items;
        if (shown.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{""});
            return;
        }
        String[] texts = new String[shown.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = shown.get(i);
            texts[i] = item instanceof IWheelEntity ? ((IWheelEntity) item).getWheelText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(texts);
        wheel.setMaxValue(texts.length - 1);
    }

    private void changed(int level) {
        if (level < 2) refill(level + 1);
        if (selectedListener != null) {
            selectedListener.onOptionsSelected(getOpt1SelectedPosition(), getOpt1SelectedData(),
                    getOpt2SelectedPosition(), getOpt2SelectedData(), getOpt3SelectedPosition(), getOpt3SelectedData());
        }
    }

    private int pos(int level) {
        return wheels[level].getVisibility() == View.VISIBLE ? wheels[level].getValue() : -1;
    }

    private T data(int level) {
        int position = pos(level);
        List<T> items = level == 0 ? level1 : level == 1 ? at(level2, pos(0)) : at(at(level3, pos(0)), pos(1));
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    /** Turns wheel [level] (0 to 2) to [position], as a user's scroll does. */
    private void select(int level, int position) {
        wheels[level].setValue(position);
        changed(level);
    }

    public void setOpt1SelectedPosition(int position) { select(0, position); }
    public void setOpt2SelectedPosition(int position) { select(1, position); }
    public void setOpt3SelectedPosition(int position) { select(2, position); }
    public int getOpt1SelectedPosition() { return pos(0); }
    public int getOpt2SelectedPosition() { return pos(1); }
    public int getOpt3SelectedPosition() { return pos(2); }
    public T getOpt1SelectedData() { return data(0); }
    public T getOpt2SelectedData() { return data(1); }
    public T getOpt3SelectedData() { return data(2); }

    public void setOnOptionsSelectedListener(OnOptionsSelectedListener<T> listener) { selectedListener = listener; }
    public void setOnPickerScrollStateChangedListener(OnPickerScrollStateChangedListener listener) { scrollListener = listener; }

    /**
     * Each setter from here down ignores its argument in this stub, while the library's picker
     * applies it to its wheels, such as text size and colour, dividers, visible rows, sound and
     * typeface.
     */
    public void setTextSize(float size, boolean isSp) { }
    public void setSelectedItemTextSize(float size, boolean isSp) { }
    public void setVisibleItems(int count) { }
    public void setResetSelectedPosition(boolean reset) { }
    public void setShowDivider(boolean show) { }
    public void setDividerColor(int color) { }
    public void setSelectedRectColor(int color) { }
    public void setNormalItemTextColor(int color) { }
    public void setSoundEffect(boolean on) { }
    public void setTypeface(Typeface typeface) { }
}
