/*
 * A bottom-sheet dialog that shows a custom product's SKUs, lets the user pick attributes, a
 * quantity and custom length, width or height, then hands the result to a Callback. The
 * constructor inflates and wires every view, but setData must run before the dialog is used,
 * because it stores the product, the callback and priceFormat, and it selects the first SKU.
 * Choosing a SKU stores selectedSku, refreshes the price and info texts, and calls selectPCS.
 * selectPCS switches the dimension rows by the SKU's getPcsDj unit and sets each one up as a wheel
 * or a text field from getDoorHeight and getDoorWidth. Dimension edits refresh the total through
 * updateZonghe, and submit validates everything before calling Callback.onAdded and dismissing.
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

public class DingzhiProductSkuOnlyShowDialog extends Dialog {

    TextView btnSkuQuantityMinus;
    TextView btnSkuQuantityPlus;
    Button btnSubmit;
    EditText etSkuQuantityInput;
    LinearLayout llSkuPrice;
    DingzhiSkuSelectScrollView scrollSkuList;
    ImageView ibSkuClose,iv_sku_logo;
    TextView tvSkuInfo;

    TextView tvSkuQuantity,tv_dzf,tv_dingzhi_info;
    TextView tvSkuQuantityLabel;
    TextView tvSkuSellingPrice;
    TextView tvSkuSellingPriceUnit;
    MyTextView tv_names;
    RecyclerView rc_tejia_list;
    LinearLayout ll_kuan,ll_chang,ll_gao,ll_label_hint,ll_dingzhi_men;
    RelativeLayout rl_input,rl_model,rl_pcs_label;
    View mView;

    WheelView wl_kuan,wl_chang,wl_gao;
    EditText et_chang,et_kuan,et_gao,select_produce_remark;
    TextView tv_chang,tv_kuan,tv_gao,tvYuanjia;
    RecyclerView rc_dapei;
    LinearLayout ll_dapeei;
    DapeiListAdapter dapeiListAdapter;
    TejiaAdapter tejiaAdapter;
    /**
     * Passed unchanged to Callback.onAdded as its tejia argument; no code in this class assigns it
     * after the initialiser.
     */
    String tejia="";
    /**
     * Set from outside through setIncludeWidth and read on every widthSetting call. When true, the
     * width wheel opens at the SKU's own width value and scrolls only for "定制", the text field is
     * prefilled with that value, and the submit-time width range check is skipped.
     */
    boolean isIncludeWidth =false;
    /**
     * The length counterpart of isIncludeWidth, read in lengthSetting. The submit-time length
     * range check in getProductSelctRealLength does not consult it.
     */
    boolean isIncludeLenth =false;
    private Context context;
    private List<DingzhiSku> skuList;
    private DingzhiSku selectedSku;
    private String priceFormat, stockQuantityFormat;
    private Callback callback;
    private DingzhiProduct product;

    private TextView tvSum;


    /**
     * Uses the CommonBottomDialogStyle theme. Layout and position are fixed later, in
     * onAttachedToWindow.
     */
    public DingzhiProductSkuOnlyShowDialog(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    /**
     * initView runs here, so all views and listeners exist before setData. Until setData is
     * called, product, callback and priceFormat are null.
     */
    public DingzhiProductSkuOnlyShowDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_dingzhi_product_sku_only_show, null);

        btnSkuQuantityMinus = mView.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Inverse);
        btnSkuQuantityPlus = mView.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large);
        btnSubmit = mView.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large_Inverse);
        rl_input = mView.findViewById(R.id.rl_input);
        etSkuQuantityInput = mView.findViewById(R.id.et_sku_quantity_input);
        llSkuPrice = mView.findViewById(R.id.ll_sku_price);
        scrollSkuList = mView.findViewById(R.id.scroll_sku_list);
        ibSkuClose =  mView.findViewById(R.id.ib_sku_close);
        tvSkuInfo =  mView.findViewById(R.id.tv_sku_info);
        tvSkuQuantity =  mView.findViewById(R.id.tv_sku_info);
        tvSkuQuantityLabel =  mView.findViewById(R.id.tv_sku_quantity_label);
        tvSkuSellingPrice =  mView.findViewById(R.id.tv_sku_selling_price);
        tvSkuSellingPriceUnit =  mView.findViewById(R.id.tv_sku_selling_price_unit);
        iv_sku_logo =  mView.findViewById(R.id.iv_sku_logo);

        tv_dzf =  mView.findViewById(R.id.tv_dzf);
        tv_dingzhi_info =  mView.findViewById(R.id.tv_dingzhi_info);
        tv_names =  mView.findViewById(R.id.tv_names);
        rc_tejia_list =  mView.findViewById(R.id.rc_tejia_list);
        ll_gao =  mView.findViewById(R.id.ll_gao);
        ll_chang =  mView.findViewById(R.id.ll_chang);
        ll_kuan =  mView.findViewById(R.id.ll_kuan);

        rl_pcs_label = mView.findViewById(R.id.rl_pcs_label);
        rl_model = mView.findViewById(R.id.rl_model);
        ll_label_hint = mView.findViewById(R.id.ll_label_hint);
        ll_dingzhi_men = mView.findViewById(R.id.ll_dingzhi_men);
        wl_gao =  mView.findViewById(R.id.wl_gao);
        wl_kuan =  mView.findViewById(R.id.wl_kuan);
        wl_chang =  mView.findViewById(R.id.wl_chang);

        et_chang =  mView.findViewById(R.id.et_chang);
        et_kuan =  mView.findViewById(R.id.et_kuan);
        et_gao =  mView.findViewById(R.id.et_gao);
        select_produce_remark =  mView.findViewById(R.id.select_produce_remark);
        rc_dapei = mView.findViewById(R.id.rc_dapei);
        ll_dapeei = mView.findViewById(R.id.ll_dapeei);
        ScrollView myScrollView = mView.findViewById(R.id.my_scrollview);
        // Both dimension wheels get the enclosing scroll view. The height row has no wheel and
        // takes only free text from et_gao.
        wl_chang.setScrollView(myScrollView);
        wl_kuan.setScrollView(myScrollView);
        tv_chang = mView.findViewById(R.id.tv_chang);
        tv_kuan = mView.findViewById(R.id.tv_kuan);
        tv_gao = mView.findViewById(R.id.tv_gao);
        tvYuanjia = mView.findViewById(R.id.tv_dingzhi_yuanjia);

        tvSum = mView.findViewById(R.id.tv_sum);

        // When the stored "YHZ" user data does not contain "终端店面", the dialog is view-only.
        // Submit, the model row and the quantity input are hidden, so no order can be placed.
        if (!StrUtils.getUserDataXX("YHZ",context).contains("终端店面")) {
            btnSubmit.setVisibility(View.GONE);
            rl_model.setVisibility(View.GONE);
            rl_input.setVisibility(View.GONE);
        }
        setContentView(mView);

        ibSkuClose.setOnClickListener(v -> dismiss());
        // The quantity goes down only while it is above 1, so this button can never make it
        // smaller than 1. An empty field is ignored.
        btnSkuQuantityMinus.setOnClickListener(v -> {
            String str_quantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(str_quantity)) {
                return;
            }
            int quantity = Integer.parseInt(str_quantity);
            if (quantity > 1) {
                quantity -= 1;
                str_quantity = String.valueOf(quantity);
                etSkuQuantityInput.setText(str_quantity);
                etSkuQuantityInput.setSelection(str_quantity.length()); // 将光标移至文字末尾
                updateQuantityOperator(quantity);
            }
        });
        // Needs a selected SKU. There is no upper bound: for example, 5 becomes 6 and the minus
        // button is re-enabled through updateQuantityOperator.
        btnSkuQuantityPlus.setOnClickListener(v -> {

            String str_quantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(str_quantity) || selectedSku == null) {
                return;
            }

            int quantity = Integer.parseInt(str_quantity) + 1;
            str_quantity = String.valueOf(quantity);
            etSkuQuantityInput.setText(str_quantity);
            etSkuQuantityInput.setSelection(str_quantity.length()); // 将光标移至文字末尾
            updateQuantityOperator(quantity);
        });

        et_chang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field writes "0" back, which runs this watcher again with "0". When
                // the length attribute is "定制", typing a value equal to one of the other
                // predefined lengths also resets the field to "0". For example, with ["2000"] in
                // the list, typing 2000 leaves "0", so a custom entry cannot copy a fixed option.
                if(s.toString().isEmpty()){
                    et_chang.setText("0");
                }
                if(et_chang.getVisibility() ==View.VISIBLE){
                    if (isDingzhiChang && includeOtherDingzhiLengthLists != null && includeOtherDingzhiLengthLists.size() > 0) {
                        for (String curDingzhi : includeOtherDingzhiLengthLists) {
                            if (TextUtils.equals(s.toString(), curDingzhi)) {
                                et_chang.setText("0");
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The total is refreshed only while the field is shown. The field is hidden when
                // the SKU offers a wheel of fixed lengths.
                if(et_chang.getVisibility() == View.VISIBLE){
                    updateZonghe();
                }
            }
        });

        et_kuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Same rules as the length watcher, using the width flag and width list filled by
               // widthSetting.
               if(s.toString().isEmpty()){
                   et_kuan.setText("0");
               }
               if(et_kuan.getVisibility() == View.VISIBLE){
                   if (isDingzhiWidth && includeOtherDingzhiWidthLists != null && includeOtherDingzhiWidthLists.size() > 0) {
                       for (String curDingzhi : includeOtherDingzhiWidthLists) {
                           if (TextUtils.equals(s.toString(), curDingzhi)) {
                               et_kuan.setText("0");
                           }
                       }
                   }
               }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the total only while the width field is visible, that is, when the
                // SKU's width is not a comma list.
                if(et_kuan.getVisibility() == View.VISIBLE){
                    updateZonghe();
                }
            }
        });

        // A wheel pick changes the value that getProductSelctRealLength returns, so the total is
        // recomputed. Hidden wheels are ignored.
        wl_chang.setOnItemSelectedListener((selectedIndex, item) -> {
            if(wl_chang.getVisibility() == View.VISIBLE){
                updateZonghe();
            }
        });
        wl_kuan.setOnItemSelectedListener((selectedIndex, item) -> {
            if(wl_kuan.getVisibility() == View.VISIBLE){
                updateZonghe();
            }
        });

        // Returns false in every branch, so the keyboard's default Done handling always runs. No
        // quantity is stored here.
        etSkuQuantityInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (selectedSku == null) {
                    return false;
                }
                String str_quantity = etSkuQuantityInput.getText().toString();
                if (TextUtils.isEmpty(str_quantity)) {
                    return false;
                }
                Integer.parseInt(str_quantity);
            }
            return false;
        });

        scrollSkuList.setListener(new DingzhiOnSkuListener() {

            @Override
            public void onUnselected(SkuAttribute skuAttribute) {
                // Clearing selectedSku disables the quantity controls through
                // updateQuantityOperator and makes updateZonghe a no-op. The "请选择：" prefix written
                // below is what the submit button checks to refuse an incomplete selection.
                selectedSku = null;
                GlideUtils.loadRoundCorner(context,ImagUtils.setProductImgUrl(product.getMainImage()), iv_sku_logo, 4);
                String firstUnelectedAttributeName = scrollSkuList.getFirstUnelectedAttributeName();
                tvSkuInfo.setText("请选择：" + firstUnelectedAttributeName);
                String str_quantity = etSkuQuantityInput.getText().toString();
                if (!TextUtils.isEmpty(str_quantity)) {
                    updateQuantityOperator(Integer.parseInt(str_quantity));
                } else {
                    updateQuantityOperator(0);
                }
            }

            @Override
            public void onSelect(SkuAttribute skuAttribute) {
                // Users with the stored role "员工" see "¥--". Everyone else sees a formatted zero
                // until a full SKU is chosen.
                if(RxSPTool.getString(getContext(),"yhz").equals("员工")){
                    tvSkuSellingPrice.setText("¥--");
                } else {
                    tvSkuSellingPrice.setText(String.format(priceFormat, NumberUtils.formatNumber(0.0)));
                }
            }

            @Override
            public void onSkuSelected(DingzhiSku sku) {
                // selectedSku must be set before both calls. setSelectSkuInfo reads it, and
                // selectPCS finishes with updateZonghe, which returns early when it is null.
                selectedSku = sku;
                setSelectSkuInfo();
                selectPCS(selectedSku);
                String str_quantity = etSkuQuantityInput.getText().toString();
                if (!TextUtils.isEmpty(str_quantity)) {
                    updateQuantityOperator(Integer.parseInt(str_quantity));
                } else {
                    updateQuantityOperator(0);
                }
            }
        });

        // The full-size image that the logo shows, the selected SKU's or else the main image, is
        // passed to LookImageActivity as "img_url".
        iv_sku_logo.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(context, LookImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("img_url", ImagUtils.setProductImgUrl(selectedSku == null ? product.getMainImage() : selectedSku.getProductImage()));
            intent.putExtras(bundle);
            context.startActivity(intent);
        });

        btnSubmit.setOnClickListener(v -> {
            // Relies on onUnselected having written the "请选择" prompt. The toast shows that prompt,
            // naming the first attribute still missing.
            boolean anyUnselected = tvSkuInfo.getText().toString().contains("请选择");
            if (anyUnselected) {
                Toast.makeText(getContext(), tvSkuInfo.getText(), Toast.LENGTH_SHORT).show();
                return;
            }

            String str_quantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(str_quantity)) {
                UIUtils.showToast("请输入规范的数字");
                return;
            }

            int quantity = Integer.parseInt(str_quantity);

            if (quantity < 1) {
                UIUtils.showToast("购买数量不能为0!");
                return;
            }

            // A null or zero minimum order means no limit. For example, with getQdl of 10, a
            // quantity of 8 is refused and 10 passes.
            if(selectedSku.getQdl() != null && selectedSku.getQdl() != 0) {
                int qdl = selectedSku.getQdl();
                if(quantity < qdl){
                    UIUtils.showToast("数量不能低于该产品的最低起订量:"+selectedSku.getQdl()+"，请重新输入！");
                    return;
                }
            }

            // PACK SKUs must be ordered in whole packs. With a getPackNum of 6, a quantity of 14
            // gives 14 % 6 = 2 and is refused, while 18 passes.
            if(selectedSku.getPcsDj().equals("PACK")){
                Integer packnum = selectedSku.getPackNum();
                if(quantity%packnum !=0){
                    UIUtils.showToast("数量应该是"+packnum+"的倍数，请重新输入！");
                    return;
                }
            }
            //回调赋值
            String selectSize = "";
            String PRODUCT_LENGTH ="";
            String PRODUCT_WIDTH="";
            // PCS needs only a length. selectSize stays "", and an empty length means a toast was
            // already shown, so submit stops.
            if (selectedSku.getPcsDj().equals("PCS")) {
                //选择的定制长度
                PRODUCT_LENGTH = getProductSelctRealLength(true);
                if (TextUtils.isEmpty(PRODUCT_LENGTH)) {
                    return;
                }
            }
            // SQUARE needs both dimensions. For example, length 2000 and width 900 give selectSize
            // "2000* 900", with a space after the asterisk.
            if (selectedSku.getPcsDj().equals("SQUARE")) {
                //选择的定制长度
                PRODUCT_LENGTH = getProductSelctRealLength(true);
                if (TextUtils.isEmpty(PRODUCT_LENGTH)) {
                    return;
                }
                PRODUCT_WIDTH = getProdcutRealSelectWidth(true);
                if (TextUtils.isEmpty(PRODUCT_WIDTH)) {
                    return;
                }
                selectSize = PRODUCT_LENGTH +"* "+PRODUCT_WIDTH;
            }

            // CUBE keeps its values in local variables, so the length and width arguments passed
            // to the callback stay "". The height is read straight from et_gao with no range
            // check. For example, 2000, 900 and 300 give "2000*900*300".
            if (selectedSku.getPcsDj().equals("CUBE")) {
                //选择的定制长度
                String PRODUCT_LENGTH_CUBE = getProductSelctRealLength(true);
                if (TextUtils.isEmpty(PRODUCT_LENGTH_CUBE)) {
                    return;
                }
                String PRODUCT_WIDTH_CUBE = getProdcutRealSelectWidth(true);
                if (TextUtils.isEmpty(PRODUCT_WIDTH_CUBE)) {
                    return;
                }

                String PRODUCT_HEIGHT_CUBE = et_gao.getText().toString();
                if (TextUtils.isEmpty(PRODUCT_HEIGHT_CUBE)) {
                    UIUtils.showToast("请输入定制高度");
                    return;
                }

                selectSize = PRODUCT_LENGTH_CUBE +"*" +PRODUCT_WIDTH_CUBE+"*"+PRODUCT_HEIGHT_CUBE;
            }
            String remark = select_produce_remark.getText().toString();
            // Arguments map by position: PRODUCT_LENGTH goes to the parameter named size,
            // selectSize to blade_length, "" to style_num, tejia to tejia and PRODUCT_WIDTH to
            // blade_width.
            callback.onAdded(selectedSku, quantity, PRODUCT_LENGTH, selectSize, remark,"",tejia,PRODUCT_WIDTH);
            dismiss();
        });
    }

    /**
     * 更新总和的显示
     */
    private void updateZonghe() {
        // Writes the running total into tvSum using isTips false, so no toasts are shown and no
        // range check applies. PCS divides the length by 1000 and appends "m": 2500 gives 2.5.
        // SQUARE multiplies length by width and divides by 1,000,000: 2000 × 900 gives 1.8 with
        // "㎡". Other units, or empty values, leave tvSum unchanged.
        if(selectedSku == null){//未选全规格
            return;
        }
        if(selectedSku.getPcsDj().equals("PCS")){//PCS单位
            //选择的定制长度
            String PRODUCT_LENGTH = getProductSelctRealLength(false);
            if(!TextUtils.isEmpty(PRODUCT_LENGTH)){
                double v = Double.parseDouble(PRODUCT_LENGTH) / 1000;
                tvSum.setText("= " +NumberUtils.formatNumber(v) + "m");
            }
        } else if(selectedSku.getPcsDj().equals("SQUARE")){//平方单位
            //选择的定制长度
            String PRODUCT_LENGTH = getProductSelctRealLength(false);
            //选择的定制宽度
            String cur_kuan_dingzhi = getProdcutRealSelectWidth(false);
            if(!TextUtils.isEmpty(PRODUCT_LENGTH) && !TextUtils.isEmpty(cur_kuan_dingzhi)){
                double v = Double.parseDouble(PRODUCT_LENGTH) * Double.parseDouble(cur_kuan_dingzhi) / 1000000;
                tvSum.setText("= " +NumberUtils.formatNumber(v) + "㎡");
            }
        }
    }


    /**
     * 获取当前选择最后真正的定制长度
     */
    private String getProductSelctRealLength(boolean isTips) {
        // getDoorHeight has three shapes. An empty string means free input and any non-empty text
        // is accepted. "min-max" means free input, range-checked only when isTips is true. A comma
        // list means the wheel's selected item is returned. Any other non-empty value returns "".
        // An empty result means no valid length, and submit treats it as a stop.
        String cur_length_dingzhi = "";
        if(selectedSku.getDoorHeight().equals("")){
           //说明不存在定制
           if (et_chang.getText().toString().length()==0) {
               if (isTips) {
                   UIUtils.showToast("请输入定制长度");
               }
               return "";
           }else {
               cur_length_dingzhi = et_chang.getText().toString();
           }
        }
        if (!selectedSku.getDoorHeight().contains(",")) {
            if(selectedSku.getDoorHeight().contains("-")){
                if (et_chang.getText().toString().length()==0) {
                    if (isTips) {
                        UIUtils.showToast("请输入定制长度");
                    }
                    return "";
                }
                String[] dingzhi_length_array = selectedSku.getDoorHeight().split("-");
                if (dingzhi_length_array.length == 0) {
                    if (isTips) {
                        UIUtils.showToast("产品定制参数错误");
                    }
                    return "";
                }
                // "1800-2400" gives bounds 1800.0 and 2400.0. With isTips true, typing 2500 shows
                // "请输入定制长度(1800.0～2400.0)" and returns "". With isTips false, the raw text is
                // returned even when it is out of range.
                Double minLength = Double.valueOf(dingzhi_length_array[0]);
                Double maxLength = Double.valueOf(dingzhi_length_array[1]);
                if (isTips) {
                    if( Double.valueOf(et_chang.getText().toString()) < minLength || Double.valueOf(et_chang.getText().toString()) > maxLength){ //不在这个输入范围
                        UIUtils.showToast("请输入定制长度("+minLength+"～"+maxLength+")");
                        return "";
                    }
                }
                cur_length_dingzhi = et_chang.getText().toString();
            }
        }
        if (selectedSku.getDoorHeight().contains(",")) {
            //不是输入框的啦
            //选择的定制长度
            cur_length_dingzhi = wl_chang.getSelectedItem();
        }

        return cur_length_dingzhi;
    }

    /**
     * 获取选择的宽度
     */
    private String getProdcutRealSelectWidth(boolean isTips) {
        //选择的定制宽度
        String cur_kuan_dingzhi = "";
        // Mirrors getProductSelctRealLength for getDoorWidth and et_kuan. The difference is that
        // the range check is skipped when isIncludeWidth is true.
        if(selectedSku.getDoorWidth().equals("")){
            //说明不存在定制
            if (et_kuan.getText().toString().length() == 0) {
                if (isTips) {
                    UIUtils.showToast("请输入定制宽度");
                }
                return "";
            }else {
                cur_kuan_dingzhi = et_kuan.getText().toString();
            }
        }
        if (!selectedSku.getDoorWidth().contains(",")) {
            if(selectedSku.getDoorWidth().contains("-")){

                if (et_kuan.getText().toString().length()==0) {
                    if (isTips) {
                        UIUtils.showToast("请输入定制宽度");
                    }
                    return "";
                }
                String[] dingzhi_width_array_for = selectedSku.getDoorWidth().split("-");
                if (dingzhi_width_array_for.length == 0) {
                    if (isTips) {
                        UIUtils.showToast("产品定制参数错误");
                    }
                    return "";
                }
                Double minWidth = Double.valueOf(dingzhi_width_array_for[0]);
                Double maxWidth = Double.valueOf(dingzhi_width_array_for[1]);
                // In include mode, the field holds the SKU's own width value or "0", not a user
                // choice, so it is not bounded by the range.
                if(!isIncludeWidth){//如果不是 宽度 包含中的定制
                    if (isTips) {
                        if( Double.valueOf(et_kuan.getText().toString()) < minWidth || Double.valueOf(et_kuan.getText().toString()) > maxWidth){ //不在这个输入范围
                            UIUtils.showToast("请输入定制宽度("+minWidth+"～"+maxWidth+")");
                            return "";
                        }
                    }
                }
                cur_kuan_dingzhi = et_kuan.getText().toString();
            }
        }
        if (selectedSku.getDoorWidth().contains(",")) {
            //不是输入框的啦
            //选择的定制宽度
            cur_kuan_dingzhi = wl_kuan.getSelectedItem();
        }
        return cur_kuan_dingzhi;
    }


    /**
     * Needs a non-null selectedSku and a priceFormat set by setData. It refreshes the image, the
     * name/size line, prices, the chosen-attribute text and the code/packing/minimum-order line.
     */
    private void setSelectSkuInfo() {
        GlideUtils.loadRoundCorner(context,ImagUtils.setProductImgUrl(selectedSku.getProductImage()), iv_sku_logo, 4);
        tv_names.setText(selectedSku.getProductName()+"/"+selectedSku.getProductSize());
        if(RxSPTool.getString(getContext(),"yhz").equals("员工")){
            tvSkuSellingPrice.setText("¥--");
            tvYuanjia.setVisibility(View.GONE);
        } else {
            tvSkuSellingPrice.setText(String.format(priceFormat, NumberUtils.formatNumber(selectedSku.getProductPrice())));
            tvYuanjia.setText(String.format(priceFormat, NumberUtils.formatNumber(selectedSku.getOldProductPrice())));
            //给原价加中划线
            tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
            // The original price is shown struck through only when it is higher than the selling
            // price. For example, 120 against 99 shows it, while 99 against 99 hides it.
            if (selectedSku.getProductPrice() >= selectedSku.getOldProductPrice()) {
                tvYuanjia.setVisibility(View.GONE);
            }else {
                tvYuanjia.setVisibility(View.VISIBLE);
            }
        }

        // Attribute values are joined with a full-width space after "已选：". Replacing the earlier
        // "请选择" text is what lets submit proceed.
        List<SkuAttribute> attributes = selectedSku.getAttributes();
        StringBuilder selected = new StringBuilder();
        for (int i = 0; i < attributes.size(); i++) {
            if (i == 0) {
                selected.append(attributes.get(i).getValue());
            } else {
                selected.append("　").append(attributes.get(i).getValue());
            }
        }
        tvSkuInfo.setText("已选：" + selected.toString());
        StringBuilder sb = new StringBuilder();
        sb.append("存货编码:" + selectedSku.getSpuId());
        sb.append(" 装箱规格:" + selectedSku.getZxgg());
        // String concatenation turns a null minimum order into "null", which is mapped to "0". For
        // example, 0 or null shows "无限制", and 20 shows "起订量:20".
        String qdl = selectedSku.getQdl()+"";
        if(qdl.equals("") || qdl.equals("null")){
            qdl = "0";
        }
        if (Integer.parseInt(qdl) > 0) {
            sb.append(" 起订量:"+qdl);
        } else {
            sb.append(" 起订量:无限制");
        }
        tv_dingzhi_info.setText(sb);
    }

    /**
     * Call this once after construction and before showing. selectedSkuId is used as a position in
     * product.getSkus(), not as a SKU id. The quantity controls start as if the quantity were 1,
     * so minus is disabled.
     */
    public void setData(DingzhiProduct product, int selectedSkuId, Callback callback) {
        this.product = product;
        skuList = product.getSkus();
        this.callback = callback;
        priceFormat = "¥ %s";
        stockQuantityFormat = "(库存:%1$s)";

        updateSkuData(selectedSkuId);
        updateQuantityOperator(1);
    }

    /**
     * Marks the starting SKU in the scroll view, then lays out its dimension rows before filling
     * its info. The listener's onSkuSelected does these two steps in the opposite order, and both
     * orders work because only selectedSku must already be set.
     */
    private void updateSkuData(int selectedSkuId) {
        scrollSkuList.setSkuList(product.getSkus());

        // 默认选中指定规格
        DingzhiSku sku = product.getSkus().get(selectedSkuId);
        selectedSku = sku;
        scrollSkuList.setSelectedSku(sku);
        selectPCS(sku);
        setSelectSkuInfo();
    }

    private void updateDapei(List<MoreTypeProductModel.TotalsBean.FitProductsBean> fitProducts) {
        //加载搭配
        dapeiListAdapter = new DapeiListAdapter(getContext());
        rc_dapei.setAdapter(dapeiListAdapter);
        if (fitProducts == null) {
            ll_dapeei.setVisibility(View.GONE);
            return;
        }
        if(fitProducts.size() == 0){
            ll_dapeei.setVisibility(View.GONE);
            return;
        }
        ll_dapeei.setVisibility(View.VISIBLE);
        dapeiListAdapter.setData(fitProducts);
    }


    /**
     * Only toggles enabled states and never changes the field's text. With no SKU, all three
     * controls are off. With a SKU, minus is off at 1 or below, so 1 disables it and 2 enables it.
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

    /**
     * Runs once the window exists, which makes getWindow usable. The dialog fills the screen from
     * the bottom edge with no decor padding, and pan mode moves the content instead of resizing it
     * when the keyboard opens.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        //设置透明状态栏
        AppUtils.transparencyBar(getWindow());
    }

    /**
     * PCS shows length only, and marks the width row INVISIBLE so it keeps its space. SQUARE shows
     * length and width. CUBE also shows the height row, but leaves it as a plain field. Any other
     * unit hides the whole custom block. The final updateZonghe refreshes tvSum for the new SKU.
     */
    private void selectPCS(DingzhiSku selectedSku) {
        switch (selectedSku.getPcsDj()){
            case "PCS":
                ll_dingzhi_men.setVisibility(View.VISIBLE);
                ll_chang.setVisibility(View.VISIBLE);
                ll_kuan.setVisibility(View.INVISIBLE);
                ll_gao.setVisibility(View.GONE);
                lengthSetting(selectedSku);//长
                break;
            case "SQUARE":
                ll_dingzhi_men.setVisibility(View.VISIBLE);
                ll_chang.setVisibility(View.VISIBLE);
                ll_kuan.setVisibility(View.VISIBLE);
                ll_gao.setVisibility(View.GONE);
                lengthSetting(selectedSku);//长
                widthSetting(selectedSku);//宽
                break;
            case "CUBE":
                //体积
                ll_dingzhi_men.setVisibility(View.VISIBLE);
                ll_chang.setVisibility(View.VISIBLE);
                ll_kuan.setVisibility(View.VISIBLE);
                ll_gao.setVisibility(View.VISIBLE);
                lengthSetting(selectedSku);//长
                widthSetting(selectedSku);//宽
                break;
            default:
                ll_dingzhi_men.setVisibility(View.GONE);
                break;
        }
        updateZonghe();
    }


    /**
     * True when the selected SKU's width attribute value is "定制". Together with the list below,
     * the et_kuan watcher uses it to reject typed values that equal another predefined width.
     */
    private boolean isDingzhiWidth = false;
    private List<String> includeOtherDingzhiWidthLists = new ArrayList<>();//包含定制外其他的定制

    /**
     * The current width attribute value gives a key in the SKU's getListMap, and that key's values
     * are passed to DingzhiUtils.getRemoveVlueList. For "定制", the resulting list is both kept for
     * the watcher and removed from the wheel items, so only the custom choices remain.
     */
    private void widthSetting(DingzhiSku selectedSku) {
        //宽
        String curDingzhi = DingzhiUtils.getSelectWidthHeightString(selectedSku.getAttributes(), "width", "宽");
        String curKey = DingzhiUtils.getSelectKeyFromValue(selectedSku.getAttributes(), curDingzhi);
        List<String> newlist = new ArrayList<>();
        if(selectedSku.getListMap().get(curKey) != null){
            newlist.addAll(selectedSku.getListMap().get(curKey));
        }
        List<String> removeVlueList = DingzhiUtils.getRemoveVlueList(curDingzhi, newlist);
        if(TextUtils.equals("定制",curDingzhi)){//当前选择的是定制
            isDingzhiWidth = true;
            includeOtherDingzhiWidthLists = removeVlueList;
        }else {
            isDingzhiWidth = false;
            // clear empties whichever list object was last assigned, which can be the one returned
            // earlier by getRemoveVlueList.
            includeOtherDingzhiWidthLists.clear();
        }

        // A comma list in getDoorWidth means fixed choices on the wheel. Otherwise the value is
        // read as "min-max" for the text field.
        if (selectedSku.getDoorWidth().contains(",")) {
            wl_kuan.setVisibility(View.VISIBLE);
            et_kuan.setVisibility(View.GONE);
            String[] dingzhi_width_array = DZmenUtils.SET_GAP(selectedSku.getDoorWidth());
            if(TextUtils.equals(curDingzhi,"定制")){ //当为定制的时候，从关系中移除其他的定制数据
                List<String> arrayList = new ArrayList<>(Arrays.asList(dingzhi_width_array));
                dingzhi_width_array = DingzhiUtils.getNonDingzhiList(arrayList,removeVlueList);
            }
            // In include mode the wheel opens at the SKU's own width and can scroll only for "定制".
            // Otherwise it keeps the previously selected item's position in the new list and
            // always scrolls.
            if (isIncludeWidth) {
                //当前选择是定制时才允许滚动
                int initPos = DingzhiUtils.getFixWidthPositionFromList(dingzhi_width_array, curDingzhi);
                wl_kuan.setItems(Arrays.asList(dingzhi_width_array), initPos);
                if(TextUtils.equals(curDingzhi,"定制")){
                    wl_kuan.setCanScroll(true);
                }else {
                    wl_kuan.setCanScroll(false);
                }

            } else {
                int initPos = DingzhiUtils.getFixWidthPositionFromList(dingzhi_width_array, wl_kuan.getSelectedItem());
                wl_kuan.setItems(Arrays.asList(dingzhi_width_array), initPos);
                wl_kuan.setCanScroll(true);
            }
        } else {
            wl_kuan.setVisibility(View.GONE);
            et_kuan.setVisibility(View.VISIBLE);
            String[] dingzhi_width_array = selectedSku.getDoorWidth().split("-");
            //显示自由定制
            if (dingzhi_width_array.length > 1) {
                String minWidth = dingzhi_width_array[0];
                String maxWidth = dingzhi_width_array[1];
                // A fixed range such as "900-900", or include mode, fills the field for the user:
                // it holds 900, or in include mode the SKU's value or "0". Only "定制" keeps it
                // editable. A real range such as "600-1200" stays editable with hint "600 ~ 1200".
                if(minWidth.equals(maxWidth) || isIncludeWidth){//输入框不可以输入
                    if(TextUtils.equals(curDingzhi,"定制")){//当前是定制的话可以随便输入
                        et_kuan.setFocusable(true);
                        et_kuan.setFocusableInTouchMode(true);
                        et_kuan.requestFocus();
                    }else {//当前不是定制的话，则不可以输入
                        et_kuan.setFocusable(false);
                    }
                    if(isIncludeWidth){ //如果是包含的宽度，则直接赋值为当前选择的值，定制则置为0
                        // setText runs the et_kuan watcher, so writing the value here also
                        // refreshes the total while the field is visible.
                        et_kuan.setText(TextUtils.equals(curDingzhi,"定制") ? "0" : ""+curDingzhi);
                    }else {
                        et_kuan.setText(""+maxWidth);
                    }
                } else {
                    et_kuan.setFocusable(true);
                    et_kuan.setFocusableInTouchMode(true);
                    et_kuan.requestFocus();
                    et_kuan.setHint(minWidth + " ~ " + maxWidth);
                }
            }
        }
    }

    /**
     * Length counterparts of the width flag and list. lengthSetting fills them, and the et_chang
     * watcher reads them.
     */
    private boolean isDingzhiChang = false;
    private List<String> includeOtherDingzhiLengthLists = new ArrayList<>();

    /**
     * Same steps as widthSetting, using the "length"/"长" attribute, getDoorHeight, wl_chang,
     * et_chang and isIncludeLenth.
     */
    private void lengthSetting(DingzhiSku selectedSku) {
        //长
        String curDingzhi = DingzhiUtils.getSelectWidthHeightString(selectedSku.getAttributes(), "length", "长");
        String curLengthKey = DingzhiUtils.getSelectKeyFromValue(selectedSku.getAttributes(), curDingzhi);
        List<String> newlist = new ArrayList<>();
        if(selectedSku.getListMap().get(curLengthKey) != null){
            newlist.addAll(selectedSku.getListMap().get(curLengthKey));
        }
        List<String> removeVlueList = DingzhiUtils.getRemoveVlueList(curDingzhi, newlist);
        if(TextUtils.equals("定制",curDingzhi)){
            isDingzhiChang = true;
            includeOtherDingzhiLengthLists = removeVlueList;
        }else {
            isDingzhiChang = false;
            includeOtherDingzhiLengthLists.clear();
        }
        if (selectedSku.getDoorHeight().contains(",")) {
            wl_chang.setVisibility(View.VISIBLE);
            et_chang.setVisibility(View.GONE);
            String[] dingzhi_length_array = DZmenUtils.SET_GAP(selectedSku.getDoorHeight());
            if(TextUtils.equals(curDingzhi,"定制")){ //当为定制的时候，从关系中移除其他的定制数据
                List<String> arrayList = new ArrayList<>(Arrays.asList(dingzhi_length_array));
                dingzhi_length_array = DingzhiUtils.getNonDingzhiList(arrayList,removeVlueList);
            }
            if (isIncludeLenth) {
                int initPos = DingzhiUtils.getFixWidthPositionFromList(dingzhi_length_array, curDingzhi);
                wl_chang.setItems(Arrays.asList(dingzhi_length_array), initPos);
                //当前选择是定制时才允许滚动
                wl_chang.setCanScroll(TextUtils.equals(curDingzhi,"定制"));
            } else {
                int initPos = DingzhiUtils.getFixWidthPositionFromList(dingzhi_length_array, wl_chang.getSelectedItem());
                wl_chang.setItems(Arrays.asList(dingzhi_length_array), initPos);
                wl_chang.setCanScroll(true);
            }
        } else {
            wl_chang.setVisibility(View.GONE);
            et_chang.setVisibility(View.VISIBLE);
           //显示自由定制
            String[] dingzhi_length_array = selectedSku.getDoorHeight().split("-");
            if(dingzhi_length_array.length > 1){
                String minLength = dingzhi_length_array[0];
                String maxLength = dingzhi_length_array[1];
                // For example, "2000-2000" writes 2000 into a non-editable field unless the length
                // is "定制". In include mode the field gets "0" for custom, or the SKU's length
                // value otherwise.
                if(minLength.equals(maxLength) || isIncludeLenth){
                    if(TextUtils.equals(curDingzhi,"定制")){//当前是定制的话可以随便输入
                        et_chang.setFocusable(true);
                        et_chang.setFocusableInTouchMode(true);
                        et_chang.requestFocus();
                    }else {//当前不是定制
                        et_chang.setFocusable(false);
                    }
                    if(isIncludeLenth){ //如果是包含的长度，并且当前不是定制的时候，则直接赋值一下。
                        if(TextUtils.equals(curDingzhi,"定制")){
                            et_chang.setText("0"); // 置空一下
                        }else {
                            et_chang.setText(""+curDingzhi);
                        }
                    }else {
                        et_chang.setText(""+maxLength);
                    }
                }else {
                    et_chang.setFocusable(true);
                    et_chang.setFocusableInTouchMode(true);
                    et_chang.requestFocus();
                    et_chang.setHint(minLength + " ~ " + maxLength);
                }
            }
        }
    }

    /**
     * Receives the confirmed order from the submit button. The parameter names do not match what
     * is passed: size gets the length, blade_length gets the combined size text, and blade_width
     * gets the width. For CUBE, size and blade_width arrive as "".
     */
    public interface Callback {
        void onAdded(DingzhiSku selectedSku, int quantity, String size, String blade_length, String remark ,String style_num,String tejia,String blade_width);
    }

    public boolean isIncludeWidth() {
        return isIncludeWidth;
    }

    /**
     * Read on every lengthSetting and widthSetting call, so set it before setData for it to apply
     * to the first SKU.
     */
    public void setIncludeWidth(boolean includeWidth) {
        isIncludeWidth = includeWidth;
    }

    public boolean isIncludeLenth() {
        return isIncludeLenth;
    }

    /**
     * Like setIncludeWidth, it only takes effect at the next selectPCS, so call it before setData.
     */
    public void setIncludeLenth(boolean includeLenth) {
        isIncludeLenth = includeLenth;
    }


}
