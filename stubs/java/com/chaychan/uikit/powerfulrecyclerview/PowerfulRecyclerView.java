/*
 * Stand-in (stubs/) for the UI kit's PowerfulRecyclerView (not served by any registry): a plain
 * RecyclerView.
 */
package com.chaychan.uikit.powerfulrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class PowerfulRecyclerView extends RecyclerView {

    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
