/*
 * Wraps the platform NumberPicker as a single-column list picker. setItems loads the strings as
 * displayed values over index range 0..size-1, getSelectedItem maps the current index back to its
 * string, and the listener adapter reports both index and string on each value change. A
 * ScrollView given to setScrollView is told on every touch-down not to intercept, so vertical
 * drags turn the wheel rather than the page.
 */
package com.cylero.news.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.NumberPicker;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列滚轮选择
 */
public class WheelView extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    private List<String> items = new ArrayList<>();
    // 外层的 ScrollView：在滚轮上拖动时不让它滚动
    private ScrollView scrollView;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus on the picker's inner text field, so values are chosen by scrolling rather
        // than typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items, int position) {
        this.items = new ArrayList<>(items);
        // Displayed values are cleared before min and max change, so the previous array never has
        // to cover a different range while the bounds are reset.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still yields range 0..0, with no displayed values, and getSelectedItem
        // then gives "".
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        setValue(position);
        setWrapSelectorWheel(false);
    }

    /**
     * 当前选中的项，没有项时为 ""
     */
    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(getValue());
    }

    public void setCanScroll(boolean canScroll) {
        setEnabled(canScroll);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(newVal, getSelectedItem()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (scrollView != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }
}
