/*
 * Shows a bottom dialog where a user picks a customisable product SKU, a quantity and, by the
 * SKU's getPcsDj type (PCS, SQUARE or CUBE), a length, width and height in millimetres, then hands
 * the choice to a Callback. The constructor wires the views in initView. setData must run before
 * the dialog is used, because the listeners read product, selectedSku, priceFormat and callback.
 * SKU picks from scrollSkuList go through setSelectSkuInfo for price and info text and through
 * selectPCS for the size inputs, whose edits refresh a running total in updateZonghe. Submit
 * validates quantity and sizes, then calls onAdded and dismisses.
 */
package com.cylero.news.ui.moretype;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.iDengBao.PlaceOrder.R;
import com.cylero.news.ui.activity.LookImageActivity;
import com.cylero.news.ui.adapter.DapeiListAdapter;
import com.cylero.news.ui.adapter.TejiaAdapter;
import com.cylero.news.utils.DZmenUtils;
import com.cylero.news.utils.GlideUtils;
import com.cylero.news.utils.ImagUtils;
import com.cylero.news.utils.RxSPTool;
import com.cylero.news.utils.StrUtils;
import com.cylero.news.utils.UIUtils;
import com.cylero.news.view.MyTextView;
import com.cylero.news.wheelview.WheelView;
import com.wuhenzhizao.sku.bean.DingzhiSku;
import com.wuhenzhizao.sku.bean.MoreTypeProductModel;
import com.wuhenzhizao.sku.bean.SkuAttribute;
import com.wuhenzhizao.sku.utils.DingzhiUtils;
import com.wuhenzhizao.sku.view.DingzhiOnSkuListener;
import com.wuhenzhizao.sku.view.DingzhiSkuSelectScrollView;
import com.wuhenzhizao.titlebar.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DingzhiProductSkuDialog extends Dialog {
    // 原价
    private TextView tvYuanjia;
    // 总计
    private TextView tvSum;
    /**
     * Root view inflated in initView and set as the dialog's content; every other view field is
     * looked up inside it.
     */
    View mView;
    // UI
    DapeiListAdapter dapeiListAdapter;
    ImageView ibSkuClose;//关闭按钮
    TextView btnSkuQuantityMinus;//商品减号
    TextView btnSkuQuantityPlus;//商品加号
    DingzhiSkuSelectScrollView scrollSkuList;//商品尺寸布局
    /**
     * Shows "请选择：<attribute>" while an attribute is unselected and "已选：<values>" once a SKU is
     * complete. The submit handler reads this text to decide whether a selection is still missing.
     */
    TextView tvSkuInfo;
    TextView tvSkuQuantity;
    TextView tvSkuQuantityLabel;
    TextView tvSkuSellingPrice;//商品单价
    TextView tvSkuSellingPriceUnit;
    EditText etSkuQuantityInput;//商品数量
    LinearLayout llSkuPrice;
    Button btnSubmit;
    RelativeLayout rl_input;
    LinearLayout ll_dapeei;//搭配
    ImageView iv_sku_logo;
    TextView tv_dzf;
    TextView tv_dingzhi_info;
    MyTextView tv_names;//产品名称
    RecyclerView rc_tejia_list;//特价产品
    TejiaAdapter tejiaAdapter;
    //高度
    LinearLayout ll_gao;
    //产品长度
    LinearLayout ll_chang;
    //产品宽度
    LinearLayout ll_kuan;
    RelativeLayout rl_pcs_label;
    RelativeLayout rl_model;
    LinearLayout ll_label_hint;
    //定制的lable 布局
    LinearLayout ll_dingzhi_men;
    /**
     * Context passed to the constructor, used to inflate the layout, load images, read stored user
     * data and start LookImageActivity.
     */
    private Context context;
    private List<DingzhiSku> skuList;
    /**
     * Set to "¥ %s" by setData. onSelect and setSelectSkuInfo format prices with it, so those must
     * not run before setData.
     */
    private String priceFormat;
    private String stockQuantityFormat;
    /**
     * The SKU the dialog currently works on. It starts as the SKU at the position given to
     * setData, is replaced in onSkuSelected and is set to null in onUnselected. updateZonghe and
     * updateQuantityOperator check it for null.
     */
    private DingzhiSku selectedSku;
    /**
     * Product passed to setData. Its main image is shown while no SKU is selected, and its SKU
     * list feeds scrollSkuList.
     */
    private DingzhiProduct product;
    /**
     * Receiver of the submit result; onAdded is invoked on it just before dismiss.
     */
    private Callback callback;
    //滚轮
    WheelView wl_gao;
    WheelView wl_kuan;
    WheelView wl_chang;
    //长度输入框
    EditText et_chang;

    EditText et_kuan;

    EditText et_gao;
    //备注
    EditText select_produce_remark;
    //特价标签
    String tejia = "";
    //文字label
    TextView tv_chang;
    TextView tv_kuan;
    TextView tv_gao;
    //是否有全数字
    boolean isIncludeWidth = false;
    /**
     * Set only through setIncludeLenth. It has the same effect on lengthSetting as isIncludeWidth
     * has on widthSetting, but the length range check still applies at submit.
     */
    boolean isIncludeLenth = false;
    // 带定制属性的是否有全数字
    private boolean isDingzhiWidth = false;
    private boolean isDingzhiChang = false;
    //带定制属性的全数字的规格
    private List<String> includeOtherDingzhiWidthLists = new ArrayList<>();
    private List<String> includeOtherDingzhiLengthLists = new ArrayList<>();
    //推荐搭配
    RecyclerView rc_dapei;

    /**
     * Uses the bottom-dialog theme; the window layout itself is set in onAttachedToWindow.
     */
    public DingzhiProductSkuDialog(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    /**
     * initView runs here, so all views and listeners exist before setData fills them.
     */
    public DingzhiProductSkuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the layout's root layout params are not applied until
        // setContentView and the window settings in onAttachedToWindow.
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_dingzhi_product_sku, null);
        btnSkuQuantityMinus = mView.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Inverse);
        btnSkuQuantityPlus = mView.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large);
        btnSubmit = mView.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large_Inverse);
        rl_input = mView.findViewById(R.id.rl_input);
        etSkuQuantityInput = mView.findViewById(R.id.et_sku_quantity_input);
        llSkuPrice = mView.findViewById(R.id.ll_sku_price);
        scrollSkuList = mView.findViewById(R.id.scroll_sku_list);
        ibSkuClose = mView.findViewById(R.id.ib_sku_close);
        tvSkuInfo = mView.findViewById(R.id.tv_sku_info);
        tvSkuQuantity = mView.findViewById(R.id.tv_sku_info);
        tvSkuQuantityLabel = mView.findViewById(R.id.tv_sku_quantity_label);
        tvSkuSellingPrice = mView.findViewById(R.id.tv_sku_selling_price);
        tvSkuSellingPriceUnit = mView.findViewById(R.id.tv_sku_selling_price_unit);
        iv_sku_logo = mView.findViewById(R.id.iv_sku_logo);
        tv_dzf = mView.findViewById(R.id.tv_dzf);
        tv_dingzhi_info = mView.findViewById(R.id.tv_dingzhi_info);
        tv_names = mView.findViewById(R.id.tv_names);
        rc_tejia_list = mView.findViewById(R.id.rc_tejia_list);
        ll_gao = mView.findViewById(R.id.ll_gao);
        ll_chang = mView.findViewById(R.id.ll_chang);
        ll_kuan = mView.findViewById(R.id.ll_kuan);
        rl_pcs_label = mView.findViewById(R.id.rl_pcs_label);
        rl_model = mView.findViewById(R.id.rl_model);
        ll_label_hint = mView.findViewById(R.id.ll_label_hint);
        ll_dingzhi_men = mView.findViewById(R.id.ll_dingzhi_men);
        wl_gao = mView.findViewById(R.id.wl_gao);
        wl_kuan = mView.findViewById(R.id.wl_kuan);
        wl_chang = mView.findViewById(R.id.wl_chang);
        et_chang = mView.findViewById(R.id.et_chang);
        et_kuan = mView.findViewById(R.id.et_kuan);
        et_gao = mView.findViewById(R.id.et_gao);
        select_produce_remark = mView.findViewById(R.id.select_produce_remark);
        rc_dapei = mView.findViewById(R.id.rc_dapei);
        ll_dapeei = mView.findViewById(R.id.ll_dapeei);
        tv_chang = mView.findViewById(R.id.tv_chang);
        tv_kuan = mView.findViewById(R.id.tv_kuan);
        tv_gao = mView.findViewById(R.id.tv_gao);
        tvYuanjia = mView.findViewById(R.id.tv_dingzhi_yuanjia);
        tvSum = mView.findViewById(R.id.tv_sum);
        // The length and width wheels get the enclosing ScrollView; the height wheel wl_gao does
        // not.
        ScrollView scrollView = mView.findViewById(R.id.my_scrollview);
        wl_chang.setScrollView(scrollView);
        wl_kuan.setScrollView(scrollView);


        // Reads the stored user type under "YHZ". Unless it contains "终端店面", the submit button,
        // the model row and the quantity input row are hidden, so no add-to-cart path is shown for
        // other user types.
        String strUserType = StrUtils.getUserDataXX("YHZ", context);
        if (!strUserType.contains("终端店面")) {
            btnSubmit.setVisibility(View.GONE);
            rl_model.setVisibility(View.GONE);
            rl_input.setVisibility(View.GONE);

        }

        // Done after the visibility changes above, so the dialog content starts in its final
        // state.
        setContentView(mView);
        //商品关闭按钮
        ibSkuClose.setOnClickListener(v -> dismiss());
        //减号
        btnSkuQuantityMinus.setOnClickListener(v -> {
            String quantityText = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(quantityText)) {
                return;
            }
            int quantity = Integer.parseInt(quantityText);
            //库存无限制
            if (quantity > 1) {
                quantity = quantity - 1;
                quantityText = String.valueOf(quantity);
                etSkuQuantityInput.setText(quantityText);
                etSkuQuantityInput.setSelection(quantityText.length());
                updateQuantityOperator(quantity);
            }
        });
        //加号
        btnSkuQuantityPlus.setOnClickListener(v -> {
            String quantityText = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(quantityText) || selectedSku == null) {
                return;
            }
            int quantity = Integer.parseInt(quantityText);
            //库存无限制
            quantity = quantity + 1;
            quantityText = String.valueOf(quantity);
            etSkuQuantityInput.setText(quantityText);
            etSkuQuantityInput.setSelection(quantityText.length());
            updateQuantityOperator(quantity);
        });

        //长
        et_chang.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Empty text is replaced with "0", and that setText fires this watcher again with "0".
            // For a "定制" length, a value equal to a fixed option is also reset. With options 2000
            // and 2400, typing "2400" passes through "2", "24" and "240" unchanged, then becomes
            // "0".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().isEmpty()) {
                    et_chang.setText("0");
                }
                if (et_chang.getVisibility() == View.VISIBLE) {
                    if (isDingzhiChang) {
                        if (includeOtherDingzhiLengthLists != null && includeOtherDingzhiLengthLists.size() > 0) {
                            for (String data : includeOtherDingzhiLengthLists) {
                                if (TextUtils.equals(s.toString(), data)) {
                                    et_chang.setText("0");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_chang.getVisibility() == View.VISIBLE) {
                    updateZonghe();
                }
            }
        });
        //宽
        et_kuan.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Mirrors the length watcher for width, using isDingzhiWidth and
            // includeOtherDingzhiWidthLists.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().isEmpty()) {
                    et_kuan.setText("0");
                }
                if (et_kuan.getVisibility() == View.VISIBLE) {
                    if (isDingzhiWidth) {
                        if (includeOtherDingzhiWidthLists != null && includeOtherDingzhiWidthLists.size() > 0) {
                            for (String data : includeOtherDingzhiWidthLists) {
                                if (TextUtils.equals(s.toString(), data)) {
                                    et_kuan.setText("0");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_kuan.getVisibility() == View.VISIBLE) {
                    updateZonghe();
                }
            }
        });

        // A wheel only drives the total while visible; lengthSetting and widthSetting show either
        // the wheel or the edit text for each dimension.
        wl_chang.setOnItemSelectedListener((selectedIndex, item) -> {
            if (wl_chang.getVisibility() == View.VISIBLE) {
                updateZonghe();
            }
        });

        wl_kuan.setOnItemSelectedListener((selectedIndex, item) -> {
            if (wl_kuan.getVisibility() == View.VISIBLE) {
                updateZonghe();
            }
        });
        // Returning false leaves the Done action unconsumed, so the keyboard's default handling
        // still runs; the parsed quantity does not change any state.
        etSkuQuantityInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (selectedSku != null) {
                    String quantityText = etSkuQuantityInput.getText().toString();
                    if (TextUtils.isEmpty(quantityText)) {
                        return false;
                    }
                    int quantity = Integer.parseInt(quantityText);
                    // 库存无限制
                }
            }
            return false;
        });
        scrollSkuList.setListener(new DingzhiOnSkuListener() {
            @Override
            public void onUnselected(SkuAttribute attribute) {
                // Clearing selectedSku makes updateQuantityOperator disable the minus, plus and
                // input controls whatever number is typed. The "请选择" text set here is what the
                // submit handler checks.
                selectedSku = null;
                GlideUtils.loadRoundCorner(context, ImagUtils.setProductImgUrl(product.getMainImage()), iv_sku_logo, 4);
                String firstUnelected = scrollSkuList.getFirstUnelectedAttributeName();
                tvSkuInfo.setText("请选择：" + firstUnelected);
                String quantityText = etSkuQuantityInput.getText().toString();
                if (!TextUtils.isEmpty(quantityText)) {
                    int quantity = Integer.parseInt(quantityText);
                    updateQuantityOperator(quantity);
                } else {
                    updateQuantityOperator(0);
                }
            }

            // An attribute click resets the shown price: "¥--" when the stored "yhz" value is
            // "员工", otherwise 0 formatted with priceFormat. The real price returns in
            // setSelectSkuInfo once the SKU is complete.
            @Override
            public void onSelect(SkuAttribute attribute) {
                // 此处进行点击切换价格
                if (RxSPTool.getString(getContext(), "yhz").equals("员工")) {
                    tvSkuSellingPrice.setText("¥" + "--");
                } else {
                    tvSkuSellingPrice.setText(String.format(priceFormat, NumberUtils.formatNumber(0.0)));
                }

            }

            @Override
            public void onSkuSelected(DingzhiSku sku) {
                // Assigned first because setSelectSkuInfo and selectPCS both read selectedSku.
                // selectPCS ends with updateZonghe, so the total matches the new SKU's size
                // fields.
                selectedSku = sku;

                setSelectSkuInfo();
                selectPCS(selectedSku);
                String quantityText = etSkuQuantityInput.getText().toString();
                if (!TextUtils.isEmpty(quantityText)) {
                    int quantity = Integer.parseInt(quantityText);
                    updateQuantityOperator(quantity);
                } else {
                    updateQuantityOperator(0);
                }
            }
        });
        //logo图片
        iv_sku_logo.setOnClickListener(v -> {
            // Opens the image the logo shows under the extra "img_url": the selected SKU's, or the
            // main image while no SKU is selected.
            Intent intent = new Intent();
            intent.setClass(context, LookImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("img_url", ImagUtils.setProductImgUrl(selectedSku == null ? product.getMainImage() : selectedSku.getProductImage()));
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
        // 确认添加到购物车
        btnSubmit.setOnClickListener(v -> {

            // Uses the info text as the completeness check, so the toast shows the same "请选择：..."
            // prompt the user sees.
            if (tvSkuInfo.getText().toString().contains("请选择")) {
                Toast.makeText(getContext(), tvSkuInfo.getText(), Toast.LENGTH_SHORT).show();
                return;
            }

            String quantityText = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(quantityText)) {
                UIUtils.showToast("请输入规范的数字");
                return;
            }

            int quantity = Integer.parseInt(quantityText);

            // Catches "0" and other values below 1, which the minus button cannot produce but
            // typing can.
            if (quantity < 1) {
                UIUtils.showToast("购买数量不能为0!");
                return;
            }
            // A null or zero getQdl means no minimum order. With a minimum of 10, a quantity of 8
            // is rejected and 10 passes.
            if (selectedSku.getQdl() != null && selectedSku.getQdl() != 0) {
                if (quantity < selectedSku.getQdl()) {
                    UIUtils.showToast("数量不能低于该产品的最低起订量:" + selectedSku.getQdl() + "，请重新输入！");
                    return;
                }

            }
            // For PACK SKUs the quantity must be a whole number of packs: with a pack number of 6,
            // 14 gives 14 % 6 = 2 and is rejected, while 12 passes.
            if (selectedSku.getPcsDj().equals("PACK")) {
                int mm = selectedSku.getPackNum();
                if (quantity % mm != 0) {
                    UIUtils.showToast("数量应该是" + mm + "的倍数，请重新输入！");
                    return;
                }
            }

            // skuIds_length is filled only for PCS and SQUARE. skuIds takes the form "2400* 600"
            // for SQUARE (space after '*') and "2400*600*900" for CUBE.
            String skuIds = "";
            String skuIds_length = "";
            String skuIds_width = "";

            // Passing true lets the getter show its own toast, so an empty result means a toast
            // was already shown and the handler just returns. PCS leaves skuIds empty.
            if (selectedSku.getPcsDj().equals("PCS")) {
                skuIds_length = getProductSelctRealLength(true);

                if (TextUtils.isEmpty(skuIds_length)) {
                    return;
                }
            }

            if (selectedSku.getPcsDj().equals("SQUARE")) {
                skuIds_length = getProductSelctRealLength(true);

                if (TextUtils.isEmpty(skuIds_length)) {
                    return;
                }

                skuIds_width = getProdcutRealSelectWidth(true);
                if (TextUtils.isEmpty(skuIds_width)) {
                    return;
                }

                // Only reached when both getters return text. Lengths 2400 and 600 give "2400*
                // 600".
                skuIds = skuIds_length + "* " + skuIds_width;
            }
            if (selectedSku.getPcsDj().equals("CUBE")) {
                String cubeLength = getProductSelctRealLength(true);

                if (TextUtils.isEmpty(cubeLength)) {
                    return;
                }

                String cubeWidth = getProdcutRealSelectWidth(true);

                if (TextUtils.isEmpty(cubeWidth)) {
                    return;
                }

                // The height comes straight from et_gao with no range check; only an empty field
                // is rejected.
                String cubeHeight = et_gao.getText().toString();
                if (TextUtils.isEmpty(cubeHeight)) {
                    UIUtils.showToast("请输入定制高度");
                    return;
                }

                skuIds = cubeLength + "*" + cubeWidth + "*" + cubeHeight;
            }

            String menbanhao = "";
            String remark = select_produce_remark.getText().toString();
            // Maps to the interface's parameters by position: skuIds receives the length,
            // menban_beizhu receives the combined size, select_produce_r receives the remark, and
            // width receives the width, which is filled only for SQUARE.
            callback.onAdded(selectedSku, quantity, skuIds_length, skuIds, remark, menbanhao, tejia, skuIds_width);
            dismiss();
        });

    }

    /**
     * 更新综合
     */

    private void updateZonghe() {
        // Shows the running size total for the selected SKU. PCS shows metres, SQUARE square
        // metres, and any other type, or no selected SKU, leaves tvSum as it was.
        if (selectedSku == null) {
            return;
        }
        if (selectedSku.getPcsDj().equals("PCS")) {
            // Passes false so no toast appears on each keystroke. Without toasts the getter also
            // skips the range check, so an out-of-range length still produces a total.
            String length = getProductSelctRealLength(false);
            if (TextUtils.isEmpty(length)) {
                return;
            }
            // Millimetres to metres: a length of 2400 shows "= 2.4m" (text format from
            // NumberUtils.formatNumber).
            double total = Double.parseDouble(length) / 1000;
            tvSum.setText("= " + NumberUtils.formatNumber(total) + "m");
        } else if (selectedSku.getPcsDj().equals("SQUARE")) {
            String length = getProductSelctRealLength(false);
            String width = getProdcutRealSelectWidth(false);
            if (TextUtils.isEmpty(length)) {
                return;
            } else if (TextUtils.isEmpty(width)) {
                return;
            }
            // Square millimetres to square metres: 2400 by 600 gives 1,440,000 / 1,000,000 = 1.44,
            // shown as "= 1.44㎡".
            double total = Double.parseDouble(length) * Double.parseDouble(width) / 1000000;
            tvSum.setText("= " + NumberUtils.formatNumber(total) + "㎡");
        }

    }

    /**
     * 单位全部为Mm
     */
    private String getProductSelctRealLength(boolean isShowError) {
        String skuIds_length = "";
        if (selectedSku.getDoorHeight().equals("")) {
            if (et_chang.getText().toString().length() == 0) {
                if (isShowError) {
                    UIUtils.showToast("请输入定制长度");
                }

                return "";
            } else {
                skuIds_length = et_chang.getText().toString();
            }
        }
        if (!selectedSku.getDoorHeight().contains(",")) {
            if (selectedSku.getDoorHeight().contains("-")) {
                //判断输入的长度是否达标
                if (et_chang.getText().toString().length() == 0) {
                    if (isShowError) {
                        UIUtils.showToast("请输入定制长度");
                    }

                    return skuIds_length;

                }

                Double minLength;
                Double maxLength;
                String[] chang_array = selectedSku.getDoorHeight().split("-");
                // String.split drops trailing empty strings, so the array is empty only when the
                // value consists of dashes alone, for example "-".
                if (chang_array.length == 0) {

                    if (isShowError) {
                        UIUtils.showToast("产品定制参数错误");
                    }
                    return skuIds_length;

                }
                minLength = Double.valueOf(chang_array[0]);
                maxLength = Double.valueOf(chang_array[1]);
                // With a range of "600-2400" and input 2500, the toast reads
                // "请输入定制长度(600.0～2400.0)" because the bounds are Doubles.
                if (isShowError) {
                    if (Double.valueOf(et_chang.getText().toString()) < minLength || Double.valueOf(et_chang.getText().toString()) > maxLength) {
                        if (isShowError) {
                            UIUtils.showToast("请输入定制长度(" + minLength + "～" + maxLength + ")");
                        }
                        return skuIds_length;
                    }
                }
                skuIds_length = et_chang.getText().toString();
            }
        }
        // A comma takes priority: the "-" branch above is skipped and the wheel's item is returned
        // even if the value also contains "-".
        if (selectedSku.getDoorHeight().contains(",")) {
            skuIds_length = wl_chang.getSelectedItem();
        }
        return skuIds_length;
    }

    /**
     * 单位全部为Mm
     */
    private String getProdcutRealSelectWidth(boolean isShowError) {
        String skuIds_width = "";
        if (selectedSku.getDoorWidth().equals("")) {
            if (et_kuan.getText().toString().length() == 0) {
                if (isShowError) {
                    UIUtils.showToast("请输入定制宽度");
                }
                return "";
            } else {
                skuIds_width = et_kuan.getText().toString();
            }
        }
        if (!selectedSku.getDoorWidth().contains(",")) {
            if (selectedSku.getDoorWidth().contains("-")) {
                //判断输入的宽度是否达标
                if (et_kuan.getText().toString().length() == 0) {
                    if (isShowError) {
                        UIUtils.showToast("请输入定制宽度");
                    }

                    return skuIds_width;

                }

                Double minWidth;
                Double maxWidth;
                String[] kuan_array = selectedSku.getDoorWidth().split("-");
                if (kuan_array.length == 0) {

                    if (isShowError) {
                        UIUtils.showToast("产品定制参数错误");
                    }
                    return skuIds_width;

                }
                minWidth = Double.valueOf(kuan_array[0]);
                maxWidth = Double.valueOf(kuan_array[1]);
                if (isShowError) {
                    if (isIncludeWidth) {

                    } else {
                        if (Double.valueOf(et_kuan.getText().toString()) < minWidth || Double.valueOf(et_kuan.getText().toString()) > maxWidth) {
                            if (isShowError) {
                                UIUtils.showToast("请输入定制宽度(" + minWidth + "～" + maxWidth + ")");
                            }
                            return skuIds_width;
                        }
                    }
                }
                skuIds_width = et_kuan.getText().toString();
            }
        }
        if (selectedSku.getDoorWidth().contains(",")) {
            skuIds_width = wl_kuan.getSelectedItem();
        }
        return skuIds_width;
    }

    /**
     * 商品完全选择后的信息，包括价格
     */
    private void setSelectSkuInfo() {
        // 商品图片
        GlideUtils.loadRoundCorner(context, ImagUtils.setProductImgUrl(selectedSku.getProductImage()), iv_sku_logo, 4);
        tv_names.setText(selectedSku.getProductName() + "/" + selectedSku.getProductSize());

        //员工不显示价格
        if (RxSPTool.getString(getContext(), "yhz").equals("员工")) {
            tvSkuSellingPrice.setText("¥" + "--");
            tvYuanjia.setVisibility(View.GONE);
        } else {
            String sellingPrice = NumberUtils.formatNumber(selectedSku.getProductPrice());
            //价格
            tvSkuSellingPrice.setText(String.format(priceFormat, sellingPrice));

            // The original price is drawn struck through and shown only when the selling price is
            // lower: 80 against 100 shows it, while 100 against 100 hides it. Paint.setFlags
            // replaces the paint's whole flag set with the strike-through flag.
            String oldPrice = NumberUtils.formatNumber(selectedSku.getOldProductPrice().doubleValue());
            tvYuanjia.setText(String.format(priceFormat, oldPrice));
            tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (selectedSku.getProductPrice() >= selectedSku.getOldProductPrice())
                tvYuanjia.setVisibility(View.GONE);
            else tvYuanjia.setVisibility(View.VISIBLE);

        }

        // 已选sku信息,拼接相关的属性
        List<SkuAttribute> attribute = selectedSku.getAttributes();
        StringBuilder info = new StringBuilder();
        for (int i = 0; i < attribute.size(); i++) {
            if (i != 0) {
                info.append("\u3000");
            }
            SkuAttribute indexAttr = attribute.get(i);
            info.append(indexAttr.getValue());
        }
        tvSkuInfo.setText("已选：" + info.toString());

        StringBuilder record = new StringBuilder();
        record.append("存货编码:" + selectedSku.getSpuId());
        record.append(" 装箱规格:" + selectedSku.getZxgg());
        // A null minimum order becomes "0" and is shown as "起订量:无限制"; a minimum of 20 is shown as
        // "起订量:20".
        String qdl = selectedSku.getQdl() == null ? "" : selectedSku.getQdl() + "";
        if (qdl.equals("")) {
            qdl = "0";
        }
        if (Integer.parseInt(qdl) > 0) {
            record.append(" 起订量:" + qdl);
        } else {
            record.append(" 起订量:无限制");
        }


        tv_dingzhi_info.setText(record);

    }

    /**
     * 设置商品信息
     *
     * @param product        商品
     * @param dapei_position 默认选中的SKU位置
     * @param callback       返回添加到购物车的SKU与数量
     */
    public void setData(DingzhiProduct product, int dapei_position, Callback callback) {

        // product, callback and priceFormat are assigned before updateSkuData, because
        // setSelectSkuInfo formats prices and the listeners read these fields. dapei_position
        // indexes product.getSkus(), and an index outside the list throws.
        this.product = product;
        this.skuList = product.getSkus();
        this.callback = callback;
        priceFormat = "¥ %s";
        stockQuantityFormat = "(库存:%1$s)";
        updateSkuData(dapei_position);
        // Starts the controls as for quantity 1, which disables minus; the quantity text itself is
        // not set here.
        updateQuantityOperator(1);
    }

    /**
     * 更新SKU数据
     */
    private void updateSkuData(int position) {
        // The list is given to scrollSkuList before the selection so that setSelectedSku can find
        // the SKU. selectedSku is assigned before selectPCS and setSelectSkuInfo, which both read
        // it.
        scrollSkuList.setSkuList(product.getSkus());
        selectedSku = product.getSkus().get(position);
        scrollSkuList.setSelectedSku(selectedSku);
        selectPCS(selectedSku);
        setSelectSkuInfo();
    }

    /**
     * dapei
     */
    private void updateDapei(List<MoreTypeProductModel.TotalsBean.FitProductsBean> dapeis) {
        // A new adapter is attached on each call. The section is hidden for a null or empty list
        // and shown with the data otherwise.
        dapeiListAdapter = new DapeiListAdapter(getContext());
        rc_dapei.setAdapter(dapeiListAdapter);
        if (dapeis == null) {
            ll_dapeei.setVisibility(View.GONE);
        } else {
            if (dapeis.size() == 0) {
                ll_dapeei.setVisibility(View.GONE);
            } else {
                ll_dapeei.setVisibility(View.VISIBLE);
                dapeiListAdapter.setData(dapeis);
            }
        }


    }

    /**
     * Without a selected SKU, minus, plus and the input are all disabled. Otherwise plus and input
     * are enabled and minus only when quantity exceeds 1: 1 disables it, 2 enables it.
     */
    private void updateQuantityOperator(int quantity) {
        if (selectedSku == null) {
            btnSkuQuantityMinus.setEnabled(false);
            btnSkuQuantityPlus.setEnabled(false);
            etSkuQuantityInput.setEnabled(false);
        } else {
            if (quantity <= 1) {
                btnSkuQuantityMinus.setEnabled(false);
            } else {
                btnSkuQuantityMinus.setEnabled(true);
            }
            btnSkuQuantityPlus.setEnabled(true);
            etSkuQuantityInput.setEnabled(true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Full-size window pinned to the bottom with no decor padding. ADJUST_PAN pans the window
        // so the focused size field stays visible instead of resizing the layout when the keyboard
        // opens.
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);

        AppUtils.transparencyBar(getWindow());
    }

    /**
     * 不同类型的尺寸选择变化
     */

    private void selectPCS(DingzhiSku sku) {

        switch (sku.getPcsDj()) {
            //长度
            case "PCS":
                ll_dingzhi_men.setVisibility(View.VISIBLE);
                ll_chang.setVisibility(View.VISIBLE);
                ll_kuan.setVisibility(View.INVISIBLE);
                ll_gao.setVisibility(View.GONE);
                lengthSetting(sku);
                break;
            case "SQUARE":
                //面积
                ll_dingzhi_men.setVisibility(View.VISIBLE);
                ll_chang.setVisibility(View.VISIBLE);
                ll_kuan.setVisibility(View.VISIBLE);
                ll_gao.setVisibility(View.GONE);
                lengthSetting(sku);
                widthSetting(sku);
                break;
            //体积
            case "CUBE":
                ll_dingzhi_men.setVisibility(View.VISIBLE);
                ll_chang.setVisibility(View.VISIBLE);
                ll_kuan.setVisibility(View.VISIBLE);
                ll_gao.setVisibility(View.VISIBLE);
                lengthSetting(sku);
                widthSetting(sku);
                break;
            default:
                ll_dingzhi_men.setVisibility(View.GONE);
                break;
        }
        updateZonghe();
    }

    /**
     * 更新长度数据
     *
     * @param sku
     */
    private void lengthSetting(DingzhiSku sku) {
        // Finds the length attribute value the SKU carries and the other option values of that
        // attribute from getListMap. The choice of wheel or edit text, and whether it is locked,
        // then follows from getDoorHeight, that value and isIncludeLenth.
        String selectWidthHeightString = DingzhiUtils.getSelectWidthHeightString(sku.getAttributes(), "length", "长");
        String selectKey = DingzhiUtils.getSelectKeyFromValue(sku.getAttributes(), selectWidthHeightString);
        List<String> listDatas = new ArrayList<>();
        if (sku.getListMap().get(selectKey) != null) {
            listDatas.addAll(sku.getListMap().get(selectKey));
        }
        List<String> lists = DingzhiUtils.getRemoveVlueList(selectWidthHeightString, listDatas);
        //定制选中
        if (TextUtils.equals("定制", selectWidthHeightString)) {
            isDingzhiChang = true;
            includeOtherDingzhiLengthLists = lists;
        } else {
            //其他可以选择
            isDingzhiChang = false;
            // clear() empties the list the field currently references in place, which may be the
            // list assigned on an earlier "定制" pass.
            includeOtherDingzhiLengthLists.clear();
        }

        // A comma-separated getDoorHeight becomes wheel items through DZmenUtils.SET_GAP. For "定制"
        // the other fixed options are removed from the items, so the wheel offers only the
        // remaining sizes.
        if (sku.getDoorHeight().contains(",")) {
            wl_chang.setVisibility(View.VISIBLE);
            et_chang.setVisibility(View.GONE);
            String[] datas = DZmenUtils.SET_GAP(sku.getDoorHeight());
            //定制数据需要去除其他属性
            if (TextUtils.equals(selectWidthHeightString, "定制")) {
                datas = DingzhiUtils.getNonDingzhiList(new ArrayList<>(Arrays.asList(datas)), lists);
            }

            // With isIncludeLenth the wheel is positioned at the attribute's own value and locked
            // unless it is "定制". Otherwise it keeps the position of its previous selection and
            // stays scrollable.
            if (isIncludeLenth) {
                //包含全部数字
                int poiton = DingzhiUtils.getFixWidthPositionFromList(datas, selectWidthHeightString);
                wl_chang.setItems(Arrays.asList(datas), poiton);
                if (TextUtils.equals(selectWidthHeightString, "定制")) {
                    wl_chang.setCanScroll(true);
                } else {
                    wl_chang.setCanScroll(false);
                }
            } else {
                int poiton = DingzhiUtils.getFixWidthPositionFromList(datas, wl_chang.getSelectedItem());
                wl_chang.setItems(Arrays.asList(datas), poiton);
                wl_chang.setCanScroll(true);
            }
        } else {
            wl_chang.setVisibility(View.GONE);
            et_chang.setVisibility(View.VISIBLE);
            // Fewer than two parts returns without touching the field; "" and a single number both
            // do this, so the text stays as it was.
            String[] lengthAlls = sku.getDoorHeight().split("-");
            if (lengthAlls.length <= 1) {
                return;
            }
            String head = lengthAlls[0];
            String tail = lengthAlls[1];
            // A fixed size, for example "2400-2400", or isIncludeLenth makes the field preset.
            // Only "定制" keeps it editable; other values just clear focusability.
            if (head.equals(tail) || isIncludeLenth) {
                if (TextUtils.equals(selectWidthHeightString, "定制")) {
                    et_chang.setFocusable(true);
                    et_chang.setFocusableInTouchMode(true);
                    et_chang.requestFocus();

                } else {
                    et_chang.setFocusable(false);

                }
                if (!isIncludeLenth) {
                    // These setText calls fire the length watcher, which refreshes the total and
                    // applies the "定制" reset rule to the new text.
                    et_chang.setText(tail + "");
                } else {
                    if (TextUtils.equals(selectWidthHeightString, "定制")) {
                        et_chang.setText("0");
                    } else {
                        et_chang.setText(selectWidthHeightString + "");
                    }
                }

            } else {//可变范围
                // A true range, for example "600-2400", shows "600 ~ 2400" as the hint and focuses
                // the field for typing; the range itself is enforced at submit.
                et_chang.setFocusable(true);
                et_chang.setFocusableInTouchMode(true);
                et_chang.requestFocus();
                et_chang.setHint(head + " ~ " + tail);
            }

        }
    }

    /**
     * 更新宽度
     *
     * @param sku
     */
    private void widthSetting(DingzhiSku sku) {
        // Mirrors lengthSetting for width, using getDoorWidth, wl_kuan, et_kuan, isIncludeWidth
        // and the width "定制" state. SQUARE and CUBE call it; PCS does not.
        String selectWidthHeightString = DingzhiUtils.getSelectWidthHeightString(sku.getAttributes(), "width", "宽");
        String selectKey = DingzhiUtils.getSelectKeyFromValue(sku.getAttributes(), selectWidthHeightString);
        List<String> listDatas = new ArrayList<>();
        if (sku.getListMap().get(selectKey) != null) {
            listDatas.addAll(sku.getListMap().get(selectKey));
        }
        List<String> lists = DingzhiUtils.getRemoveVlueList(selectWidthHeightString, listDatas);
        //定制选中
        if (TextUtils.equals("定制", selectWidthHeightString)) {
            isDingzhiWidth = true;
            includeOtherDingzhiWidthLists = lists;
        } else {
            //其他可以选择
            isDingzhiWidth = false;
            includeOtherDingzhiWidthLists.clear();
        }

        // Comma-separated widths use the wheel, with the other fixed options removed for "定制", as
        // for length.
        if (sku.getDoorWidth().contains(",")) {
            wl_kuan.setVisibility(View.VISIBLE);
            et_kuan.setVisibility(View.GONE);
            String[] datas = DZmenUtils.SET_GAP(sku.getDoorWidth());
            if (TextUtils.equals(selectWidthHeightString, "定制")) {
                //定制数据需要去除其他属性
                datas = DingzhiUtils.getNonDingzhiList(new ArrayList<>(Arrays.asList(datas)), lists);
            }
            if (isIncludeWidth) {
                //包含全部数字
                int poiton = DingzhiUtils.getFixWidthPositionFromList(datas, selectWidthHeightString);
                wl_kuan.setItems(Arrays.asList(datas), poiton);
                if (TextUtils.equals(selectWidthHeightString, "定制")) {
                    wl_kuan.setCanScroll(true);
                } else {
                    wl_kuan.setCanScroll(false);
                }
            } else {
                int poiton = DingzhiUtils.getFixWidthPositionFromList(datas, wl_kuan.getSelectedItem());
                wl_kuan.setItems(Arrays.asList(datas), poiton);
                wl_kuan.setCanScroll(true);
            }

        } else {
            wl_kuan.setVisibility(View.GONE);
            et_kuan.setVisibility(View.VISIBLE);
            // As for length, fewer than two parts leaves the field untouched, and a range
            // "min-max" becomes a focused field with a "min ~ max" hint.
            String[] widthAlls = sku.getDoorWidth().split("-");
            if (widthAlls.length <= 1) {
                return;
            }

            String head = widthAlls[0];
            String tail = widthAlls[1];
            // With isIncludeWidth the field shows the chosen attribute value, or "0" for "定制" as
            // for the length.
            if (head.equals(tail) || isIncludeWidth) {
                if (TextUtils.equals(selectWidthHeightString, "定制")) {
                    et_kuan.setFocusable(true);
                    et_kuan.setFocusableInTouchMode(true);
                    et_kuan.requestFocus();
                } else {
                    et_kuan.setFocusable(false);
                }

                if (isIncludeWidth) {
                    et_kuan.setText(TextUtils.equals(selectWidthHeightString, "定制") ? "0" : selectWidthHeightString);
                } else {
                    et_kuan.setText(tail);
                }

            } else {//可变范围
                et_kuan.setFocusable(true);
                et_kuan.setFocusableInTouchMode(true);
                et_kuan.requestFocus();
                et_kuan.setHint(head + " ~ " + tail);
            }

        }

    }


    /**
     * 添加到购物车监听器
     */
    public interface Callback {

        /**
         * 添加到购物车回调
         *
         * @param selectedSku      已选的SKU
         * @param quantityToAdd    加入购物车的数量
         * @param skuIds           长度
         * @param menban_beizhu    规格(长*宽)
         * @param select_produce_r 备注
         * @param menbanhao        门板号
         * @param tejia            特价标签
         * @param width            宽度
         */
        void onAdded(DingzhiSku selectedSku, int quantityToAdd,
                     String skuIds, String menban_beizhu, String select_produce_r, String menbanhao, String tejia, String width);

    }

    public boolean isIncludeWidth() {
        return isIncludeWidth;
    }

    /**
     * Read by widthSetting whenever a SKU is shown, so setting it before setData makes the first
     * layout use it; later calls take effect on the next SKU selection.
     */
    public void setIncludeWidth(boolean includeWidth) {
        isIncludeWidth = includeWidth;
    }

    public boolean isIncludeLenth() {
        return isIncludeLenth;
    }

    /**
     * Read by lengthSetting in the same way, so calling it before setData affects the initial
     * SKU's length input.
     */
    public void setIncludeLenth(boolean includeLenth) {
        isIncludeLenth = includeLenth;
    }
}
