/*
 * Stand-in (stubs/) for the UI kit's BGARefreshLayout (not served by any registry): a plain
 * vertical layout around the list, without pull-to-refresh.
 */
package com.chaychan.uikit.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
