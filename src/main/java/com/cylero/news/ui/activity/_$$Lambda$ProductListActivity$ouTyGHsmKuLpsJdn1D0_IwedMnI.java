package com.cylero.news.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylero.news.model.bean.ProductsBean;
import com.cylero.news.ui.view.FlowLayout;
import com.cylero.news.wheelview.WheelView;

/**
 * Same captured set as the listener that calls _lambda$showPopu$21$ProductListActivity. Clicks
 * here go to _lambda$showPopu$22$ProductListActivity.
 */
public final class _$$Lambda$ProductListActivity$ouTyGHsmKuLpsJdn1D0_IwedMnI implements View.OnClickListener {
    public final ProductListActivity f$0;
    public final FlowLayout f$1;
    public final Button f$10;
    public final WheelView f$11;
    public final WheelView f$12;
    public final WheelView f$13;
    public final ProductsBean f$14;
    public final ImageView f$2;
    public final TextView f$3;
    public final TextView f$4;
    public final LinearLayout f$5;
    public final EditText f$6;
    public final LinearLayout f$7;
    public final LinearLayout f$8;
    public final RelativeLayout f$9;

    /**
     * The references are final, so a listener never sees views or a product other than those given
     * at construction.
     */
    public _$$Lambda$ProductListActivity$ouTyGHsmKuLpsJdn1D0_IwedMnI(ProductListActivity productListActivity, FlowLayout flowLayout, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout, EditText editText, LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout, Button button, WheelView wheelView, WheelView wheelView2, WheelView wheelView3, ProductsBean productsBean) {
        this.f$0 = productListActivity;
        this.f$1 = flowLayout;
        this.f$2 = imageView;
        this.f$3 = textView;
        this.f$4 = textView2;
        this.f$5 = linearLayout;
        this.f$6 = editText;
        this.f$7 = linearLayout2;
        this.f$8 = linearLayout3;
        this.f$9 = relativeLayout;
        this.f$10 = button;
        this.f$11 = wheelView;
        this.f$12 = wheelView2;
        this.f$13 = wheelView3;
        this.f$14 = productsBean;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must match the parameter order of
        // _lambda$showPopu$22$ProductListActivity, with the clicked view last.
        this.f$0._lambda$showPopu$22$ProductListActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, view);
    }
}
