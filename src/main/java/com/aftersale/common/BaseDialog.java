/*
 * A bottom-sheet style dialog whose content is a single vertical white LinearLayout. Callers stack
 * rows onto it with addText, and the rows appear top to bottom in the order of the calls.
 */
package com.aftersale.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.iDengBao.PlaceOrder.R;

public class BaseDialog extends Dialog {

    protected final LinearLayout contentLayout;

    public BaseDialog(Context context) {
        super(context, R.style.CommonBottomDialogStyle);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);
        setContentView(contentLayout);
    }

    /**
     * 在对话框中加一行文字，click 为 null 时只是文字
     */
    public TextView addText(CharSequence text, View.OnClickListener click) {
        TextView textView = new TextView(getContext());
        // Converts 14 dp to pixels with the screen density. For example, density 2.0 gives 28 px
        // on each side, and the int cast drops any fraction.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        textView.setTextSize(16);
        // Clickable rows take the app's primary color so they read as actions, while plain text
        // rows stay dark gray.
        textView.setTextColor(click == null ? Color.DKGRAY : ContextCompat.getColor(getContext(), R.color.colorPrimary));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(click);
        contentLayout.addView(textView);
        return textView;
    }
}
