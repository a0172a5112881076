/*
 * Holds the fifteen values that ProductListActivity.popuListener passes when its confirm flag is
 * true, all in final fields. It passes them back to the activity's onPopuConfirmClick on every
 * click. In structure it matches ProductDetialConfirmListener except for the activity type, so the
 * popup code can be shared by both screens.
 */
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
 * Listener of the “确定” button in ProductListActivity's spec popup: keeps the popup's views,
 * wheels and product and hands each click on to the activity's onPopuConfirmClick.
 */
public final class ProductListConfirmListener implements View.OnClickListener {
    /**
     * A strong reference that keeps the activity, and the popup views below, reachable while the
     * listener is held.
     */
    public final ProductListActivity activity;
    public final FlowLayout flowLayout;
    public final Button btnSure;
    public final WheelView wlChang;
    public final WheelView wlKuan;
    public final WheelView wlGao;
    public final ProductsBean product;
    public final ImageView imageView;
    public final TextView name;
    public final TextView price;
    public final LinearLayout llChang;
    public final EditText etNum;
    public final LinearLayout llKuan;
    public final LinearLayout llGao;
    public final RelativeLayout rlNum;

    /**
     * The parameter order follows popuListener after its confirm flag, not the field order;
     * because the LinearLayouts and WheelViews share types, a swapped argument would still
     * compile.
     */
    public ProductListConfirmListener(ProductListActivity activity, FlowLayout flowLayout, ImageView imageView, TextView name, TextView price, LinearLayout llChang, EditText etNum, LinearLayout llKuan, LinearLayout llGao, RelativeLayout rlNum, Button btnSure, WheelView wlChang, WheelView wlKuan, WheelView wlGao, ProductsBean product) {
        this.activity = activity;
        this.flowLayout = flowLayout;
        this.imageView = imageView;
        this.name = name;
        this.price = price;
        this.llChang = llChang;
        this.etNum = etNum;
        this.llKuan = llKuan;
        this.llGao = llGao;
        this.rlNum = rlNum;
        this.btnSure = btnSure;
        this.wlChang = wlChang;
        this.wlKuan = wlKuan;
        this.wlGao = wlGao;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // The arguments go out in constructor order with the clicked view added as the last one.
        this.activity.onPopuConfirmClick(this.flowLayout, this.imageView, this.name, this.price, this.llChang, this.etNum, this.llKuan, this.llGao, this.rlNum, this.btnSure, this.wlChang, this.wlKuan, this.wlGao, this.product, view);
    }
}
