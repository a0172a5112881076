/*
 * Shows one product that arrives as JSON under the "product" extra, filling the title, image, name
 * and price in initView. A tap on add-to-cart first asks dingzhiProduct for a DingzhiProduct. On
 * null it falls back to showPopu; otherwise it opens a DingzhiProductSkuDialog whose length and
 * width parts follow hasSize and whose callback is addCart. popuListener hands back one of two
 * listener classes, and each forwards its clicks to this activity.
 */
package com.cylero.news.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylero.news.model.bean.ProductsBean;
import com.cylero.news.ui.moretype.DingzhiProduct;
import com.cylero.news.ui.moretype.DingzhiProductSkuDialog;
import com.cylero.news.ui.moretype.NumberUtils;
import com.cylero.news.ui.view.FlowLayout;
import com.cylero.news.utils.GlideUtils;
import com.cylero.news.utils.ImagUtils;
import com.cylero.news.wheelview.WheelView;
import com.example.iDengBao.PlaceOrder.R;

/**
 * 产品详情（extra "product"）：“加入购物车”打开规格对话框（定制产品）或规格弹窗
 */
public class ProductDetialActivity extends BaseProductActivity {

    @BindView(R.id.public_title)
    TextView publicTitle;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;

    /**
     * Set once in initView and read by every later click, so it must be filled before any button
     * can act.
     */
    private ProductsBean product;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_product_detial;
    }

    @Override
    public void initView() {
        // The caller must put the product's JSON under "product"; ProductListActivity does this
        // with the same gson, and the lines below read fields of the result straight away.
        product = gson.fromJson(getIntent().getStringExtra("product"), ProductsBean.class);
        publicTitle.setText("商品详情");
        // A backend path such as "img/a.png" becomes Image_URL + "img/a.png"; a full http or https
        // address is used as it is.
        GlideUtils.loadBankImg(this, ImagUtils.setProductImgUrl(product.getMainImage()), ivProduct);
        tvProductName.setText(product.getName());
        // For example, a price of 2.40 prints as "¥ 2.4" and 100.0 prints as "¥ 100".
        tvProductPrice.setText("¥ " + NumberUtils.formatNumber(product.getPrice()));
    }

    @OnClick({R.id.public_return, R.id.btn_add_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_return:
                finish();
                break;
            case R.id.btn_add_cart:
                DingzhiProduct dingzhiProduct = dingzhiProduct(product);
                // The break inside this branch stops control from reaching the dialog code below.
                if (dingzhiProduct == null) {
                    showPopu(product);
                    break;
                }
                DingzhiProductSkuDialog dialog = new DingzhiProductSkuDialog(this);
                dialog.setIncludeLenth(hasSize(product, "length", "长"));
                dialog.setIncludeWidth(hasSize(product, "width", "宽"));
                // addCart is passed as a method reference, so the dialog calls back into this
                // activity when the user confirms.
                dialog.setData(dingzhiProduct, 0, this::addCart);
                dialog.show();
                break;
        }
    }

    /**
     * If confirm is true the result goes to the popup's confirm button, and if false to its spec
     * tags; both capture the same views and product.
     */
    @Override
    View.OnClickListener popuListener(boolean confirm, FlowLayout flowLayout, ImageView imageView, TextView name, TextView price, LinearLayout llChang,
            EditText etNum, LinearLayout llKuan, LinearLayout llGao, RelativeLayout rlNum,
            Button btnSure, WheelView wlChang, WheelView wlKuan, WheelView wlGao, ProductsBean product) {
        if (confirm) {
            return new ProductDetialConfirmListener(this, flowLayout, imageView, name, price, llChang, etNum, llKuan, llGao, rlNum, btnSure, wlChang, wlKuan, wlGao, product);
        }
        return new ProductDetialSpecTagListener(this, flowLayout, imageView, name, price, llChang, etNum, llKuan, llGao, rlNum, btnSure, wlChang, wlKuan, wlGao, product);
    }
}
