/*
 * Stand-in (stubs/) for com.chaychan.uikit.TipView, from an outside UI kit that no registry
 * serves: a plain text view, as the list screens only lay it out.
 */
package com.chaychan.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TipView extends TextView {

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
