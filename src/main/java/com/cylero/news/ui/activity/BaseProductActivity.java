/*
 * A shared base for the product list and detail pages. showPopu builds a bottom spec popup from a
 * ProductsBean and asks the subclass, through popuListener, for one listener per spec tag and one
 * for the confirm button; those listeners reach chooseSpec and confirmPopu through the onPopu
 * methods. chooseSpec keeps one tag selected and fills the size wheels, and confirmPopu reads that
 * selection back and posts the cart line. The popu field links showPopu to confirmPopu, which
 * dismisses it.
 */
package com.cylero.news.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylero.news.app.URLinterface;
import com.cylero.news.model.bean.ProductsBean;
import com.cylero.news.ui.base.BasePresenter;
import com.cylero.news.ui.base.BasePresenterActivity;
import com.cylero.news.ui.moretype.DingzhiProduct;
import com.cylero.news.ui.moretype.NumberUtils;
import com.cylero.news.ui.view.FlowLayout;
import com.cylero.news.utils.DZmenUtils;
import com.cylero.news.utils.GlideUtils;
import com.cylero.news.utils.ImagUtils;
import com.cylero.news.utils.OkHttpUtils;
import com.cylero.news.utils.StrUtils;
import com.cylero.news.utils.UIUtils;
import com.cylero.news.wheelview.WheelView;
import com.example.iDengBao.PlaceOrder.R;
import com.google.gson.Gson;
import com.wuhenzhizao.sku.bean.DingzhiSku;
import com.wuhenzhizao.sku.utils.DingzhiUtils;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 产品列表与产品详情共用：规格弹窗 showPopu 与加入购物车
 */
public abstract class BaseProductActivity extends BasePresenterActivity {

    /**
     * One Gson instance, reused for the JSON round trip in dingzhiProduct.
     */
    final Gson gson = new Gson();
    // 规格弹窗
    PopupWindow popu;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 弹窗的监听：confirm 为“确定”按钮的，否则为规格标签的
     */
    abstract View.OnClickListener popuListener(boolean confirm, FlowLayout flowLayout, ImageView imageView, TextView name, TextView price,
                                               LinearLayout llChang, EditText etNum, LinearLayout llKuan, LinearLayout llGao,
                                               RelativeLayout rlNum, Button btnSure, WheelView wlChang, WheelView wlKuan, WheelView wlGao,
                                               ProductsBean product);

    /**
     * 带 skus 的定制产品交给规格对话框的数据；普通产品为 null
     */
    DingzhiProduct dingzhiProduct(ProductsBean product) {
        if (product.getSkus() == null || product.getSkus().isEmpty()) {
            return null;
        }
        // Serializes the bean and parses it back as a DingzhiProduct, so values carry across
        // wherever field names match; the other fields stay at their defaults.
        return gson.fromJson(gson.toJson(product), DingzhiProduct.class);
    }

    /**
     * SKU 带长度（宽度）属性时，尺寸取所选的属性值
     */
    boolean hasSize(ProductsBean product, String englishWord, String chineseWord) {
        // Reads only the first SKU's attributes, so call this only when skus is non-empty, that
        // is, when dingzhiProduct returned non-null. A non-empty result string means the size is
        // present.
        return !DingzhiUtils.getSelectWidthHeightString(product.getSkus().get(0).getAttributes(), englishWord, chineseWord).isEmpty();
    }

    /**
     * 底部规格弹窗
     */
    public void showPopu(ProductsBean product) {
        // Inflated without a parent, so the XML root's layout params are not applied; the
        // PopupWindow sets the size instead.
        View view = LayoutInflater.from(this).inflate(R.layout.popu_product_spec, null);
        FlowLayout flowLayout = view.findViewById(R.id.flow_spec);
        ImageView imageView = view.findViewById(R.id.iv_popu_img);
        TextView name = view.findViewById(R.id.tv_popu_name);
        TextView price = view.findViewById(R.id.tv_popu_price);
        LinearLayout llChang = view.findViewById(R.id.ll_popu_chang);
        EditText etNum = view.findViewById(R.id.et_popu_num);
        LinearLayout llKuan = view.findViewById(R.id.ll_popu_kuan);
        LinearLayout llGao = view.findViewById(R.id.ll_popu_gao);
        RelativeLayout rlNum = view.findViewById(R.id.rl_popu_num);
        Button btnSure = view.findViewById(R.id.btn_popu_sure);
        WheelView wlChang = view.findViewById(R.id.wl_popu_chang);
        WheelView wlKuan = view.findViewById(R.id.wl_popu_kuan);
        WheelView wlGao = view.findViewById(R.id.wl_popu_gao);

        GlideUtils.loadBankImg(this, ImagUtils.setProductImgUrl(product.getMainImage()), imageView);
        name.setText(product.getName());
        // Shows the base product price until a tag is chosen; chooseSpec then replaces it with the
        // spec's price.
        price.setText("¥ " + NumberUtils.formatNumber(product.getPrice()));
        for (ProductsBean.SpecBean spec : product.getSpecs()) {
            // Inflated against flowLayout to get its layout params but not attached; addView below
            // attaches it.
            TextView tag = (TextView) LayoutInflater.from(this).inflate(R.layout.item_spec_tag, flowLayout, false);
            tag.setText(spec.getName());
            // The SpecBean stored as the tag is how chooseSpec and confirmPopu know which spec a
            // view stands for.
            tag.setTag(spec);
            tag.setOnClickListener(popuListener(false, flowLayout, imageView, name, price, llChang, etNum, llKuan, llGao, rlNum, btnSure, wlChang, wlKuan, wlGao, product));
            flowLayout.addView(tag);
        }
        btnSure.setOnClickListener(popuListener(true, flowLayout, imageView, name, price, llChang, etNum, llKuan, llGao, rlNum, btnSure, wlChang, wlKuan, wlGao, product));
        // Focusable, so the quantity EditText can take keyboard input. The reference is kept so
        // confirmPopu can dismiss it.
        popu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 点规格标签（两个页面的 SpecTagListener 调用）
     */
    public void onPopuSpecClick(FlowLayout flowLayout, ImageView imageView, TextView name, TextView price, LinearLayout llChang,
            EditText etNum, LinearLayout llKuan, LinearLayout llGao, RelativeLayout rlNum,
            Button btnSure, WheelView wlChang, WheelView wlKuan, WheelView wlGao, ProductsBean product, View view) {
        chooseSpec(flowLayout, name, price, llChang, etNum, llKuan, llGao, rlNum, btnSure, wlChang, wlKuan, wlGao, product, view);
    }

    /**
     * 点“确定”（两个页面的 ConfirmListener 调用）
     */
    public void onPopuConfirmClick(FlowLayout flowLayout, ImageView imageView, TextView name, TextView price, LinearLayout llChang,
            EditText etNum, LinearLayout llKuan, LinearLayout llGao, RelativeLayout rlNum,
            Button btnSure, WheelView wlChang, WheelView wlKuan, WheelView wlGao, ProductsBean product, View view) {
        confirmPopu(flowLayout, llChang, etNum, llKuan, llGao, wlChang, wlKuan, wlGao, product);
    }

    /**
     * 选中一个规格标签：显示它的名称与价格，填上尺寸，数量为 1
     */
    void chooseSpec(FlowLayout flowLayout, TextView name, TextView price, LinearLayout llChang, EditText etNum,
                    LinearLayout llKuan, LinearLayout llGao, RelativeLayout rlNum, Button btnSure,
                    WheelView wlChang, WheelView wlKuan, WheelView wlGao, ProductsBean product, View view) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            // Marks only the clicked tag as selected and clears the rest, so confirmPopu finds at
            // most one selected view.
            flowLayout.getChildAt(i).setSelected(flowLayout.getChildAt(i) == view);
        }
        ProductsBean.SpecBean spec = (ProductsBean.SpecBean) view.getTag();
        name.setText(product.getName() + " " + spec.getName());
        price.setText("¥ " + NumberUtils.formatNumber(spec.getPrice()));
        // The size rows come from the product, not the spec, so every spec shows the same size
        // choices. Each spec click resets the wheels to their first item.
        fillSize(llChang, wlChang, product.getLength());
        fillSize(llKuan, wlKuan, product.getWidth());
        fillSize(llGao, wlGao, product.getHeight());
        rlNum.setVisibility(View.VISIBLE);
        // The quantity resets to 1 on every spec click, replacing whatever the user typed.
        etNum.setText("1");
        btnSure.setEnabled(true);
    }

    private static void fillSize(LinearLayout row, WheelView wheel, String sizes) {
        // Null or "" hides the row and leaves the wheel's items untouched; shownSize then reports
        // "" for that row.
        row.setVisibility(TextUtils.isEmpty(sizes) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(sizes)) {
            wheel.setItems(Arrays.asList(DZmenUtils.SET_GAP(sizes)), 0);
        }
    }

    /**
     * 确定：要选了规格、数量至少 1，把这一行加入购物车并关闭弹窗
     */
    void confirmPopu(FlowLayout flowLayout, LinearLayout llChang, EditText etNum, LinearLayout llKuan, LinearLayout llGao,
                     WheelView wlChang, WheelView wlKuan, WheelView wlGao, ProductsBean product) {
        View chosen = null;
        // Keeps the last selected child; since chooseSpec allows only one, this is the chosen
        // spec.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            if (flowLayout.getChildAt(i).isSelected()) {
                chosen = flowLayout.getChildAt(i);
            }
        }
        if (chosen == null) {
            UIUtils.showToast("请选择规格");
            return;
        }
        String quantity = etNum.getText().toString();
        // Empty or "0" stops with a toast. Otherwise the text is sent as typed; for example, "03"
        // passes the check as 3 but goes out as "03".
        if (TextUtils.isEmpty(quantity) || Integer.parseInt(quantity) < 1) {
            UIUtils.showToast("购买数量不能为0!");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", product.getId());
        params.put("spec", ((ProductsBean.SpecBean) chosen.getTag()).getName());
        params.put("length", shownSize(llChang, wlChang));
        params.put("width", shownSize(llKuan, wlKuan));
        params.put("height", shownSize(llGao, wlGao));
        params.put("quantity", quantity);
        // addCart is asynchronous, so the popup closes before the server answers.
        addCart(params);
        popu.dismiss();
    }

    private static String shownSize(LinearLayout row, WheelView wheel) {
        // A hidden size row sends "" instead of the wheel's value.
        return row.getVisibility() == View.VISIBLE ? wheel.getSelectedItem() : "";
    }

    /**
     * 规格对话框的回调：把所选 SKU 加入购物车
     */
    void addCart(DingzhiSku sku, int quantity, String length, String size, String remark, String styleNum, String tejia, String width) {
        HashMap<String, String> params = new HashMap<>();
        // The SKU's SPU id fills the product_id slot, and the other values go out exactly as
        // passed.
        params.put("product_id", sku.getSpuId());
        params.put("quantity", String.valueOf(quantity));
        params.put("length", length);
        params.put("size", size);
        params.put("remark", remark);
        params.put("style_num", styleNum);
        params.put("tejia", tejia);
        params.put("width", width);
        addCart(params);
    }

    private void addCart(HashMap<String, String> params) {
        // Adds the agent code to the caller's map in place; both callers build a fresh map each
        // time.
        params.put("agent_code", StrUtils.getUserDataXX("DWDM", this));
        // The reply handler runs on the main looper, so the toast is shown on the UI thread.
        OkHttpUtils.post(URLinterface.Image_URL + URLinterface.ADD_CART, params, new Handler(Looper.getMainLooper(), msg -> {
            UIUtils.showToast("已加入购物车");
            return true;
        }));
    }
}
