/*
 * A ViewGroup that places visible children left to right with 8dp gaps and starts a new row when
 * the next child would pass the available width. Both onMeasure and onLayout use arrange:
 * measuring only sums the size, and layout also positions each child. Because both passes use the
 * same walk, the measured size and the placement agree. Children marked GONE take no space.
 */
package com.cylero.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子视图从左到右排列，一行放不下时换行
 */
public class FlowLayout extends ViewGroup {

    private final int spacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8dp to pixels, for example 22 px at a density of 2.75, cast down.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The children must already be measured, because arrange reads getMeasuredWidth and
        // getMeasuredHeight.
        int[] size = arrange(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), false);
        setMeasuredDimension(resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout uses the final width given to the view, which can differ from the measure
        // spec's size.
        arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * 按 maxWidth 排列子视图（place 时摆放），返回所占的宽和高
     */
    private int[] arrange(int maxWidth, boolean place) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The x > 0 check keeps a child wider than maxWidth on its own row instead of opening
            // an empty row before it. For example, with maxWidth 100 and spacing 8, children 60
            // and 50 are placed at x 0 and then wrap, because 68 + 50 > 100.
            if (x > 0 && x + childWidth > maxWidth) {
                x = 0;
                // The next row starts below the tallest child of the finished row plus the
                // spacing.
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (place) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + childWidth, getPaddingTop() + y + childHeight);
            }
            // Width is taken before the spacing is added, so the trailing gap after the last child
            // in a row is not counted.
            width = Math.max(width, x + childWidth);
            x += childWidth + spacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // The height is the last row's top plus its height; with no visible children the result is
        // {0, 0}.
        return new int[]{width, y + rowHeight};
    }
}
