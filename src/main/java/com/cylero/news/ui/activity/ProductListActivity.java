/*
 * Lists products fetched by one GET request, each row showing a name and price. A tap on a row
 * opens ProductDetialActivity with the product as JSON under "product". A tap on the row's spec
 * button goes through showSpec, which opens a DingzhiProductSkuOnlyShowDialog or falls back to
 * showPopu when dingzhiProduct gives null. The adapter reads the shared products list directly, so
 * the list is filled on the main thread and the adapter is told afterwards.
 */
package com.cylero.news.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylero.news.app.URLinterface;
import com.cylero.news.model.bean.ProductsBean;
import com.cylero.news.ui.moretype.DingzhiProduct;
import com.cylero.news.ui.moretype.DingzhiProductSkuOnlyShowDialog;
import com.cylero.news.ui.moretype.NumberUtils;
import com.cylero.news.ui.view.FlowLayout;
import com.cylero.news.utils.OkHttpUtils;
import com.cylero.news.wheelview.WheelView;
import com.example.iDengBao.PlaceOrder.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品列表（启动页）：点一行看详情，“选规格”打开规格对话框（定制产品）或规格弹窗
 */
public class ProductListActivity extends BaseProductActivity {

    @BindView(R.id.public_title)
    TextView publicTitle;
    @BindView(R.id.public_return)
    ImageView publicReturn;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;

    /**
     * It is the adapter's only data source; it starts empty, so the list shows no rows until the
     * response arrives.
     */
    private final List<ProductsBean> products = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initView() {
        publicTitle.setText("产品列表");
        // The return button is hidden on this page.
        publicReturn.setVisibility(View.GONE);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        rvProducts.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created
                // here.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ProductsBean product = products.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_product_name)).setText(product.getName());
                ((TextView) holder.itemView.findViewById(R.id.tv_product_price)).setText("¥ " + NumberUtils.formatNumber(product.getPrice()));
                // The key "product" and the shared gson must match what
                // ProductDetialActivity.initView reads back.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(ProductListActivity.this, ProductDetialActivity.class)
                        .putExtra("product", gson.toJson(product))));
                holder.itemView.findViewById(R.id.btn_spec).setOnClickListener(v -> showSpec(product));
            }

            @Override
            public int getItemCount() {
                return products.size();
            }
        });
        // An empty params map gives a URL with no query string. The handler runs on the main
        // looper, so the list and the adapter are touched only on the UI thread. A network failure
        // only shows a toast inside OkHttpUtils and never reaches this handler, so the old rows
        // stay.
        OkHttpUtils.get(URLinterface.Image_URL + URLinterface.PRODUCT_LIST, new HashMap<>(), new Handler(Looper.getMainLooper(), msg -> {
            // The old items are cleared first so the response replaces the list instead of adding
            // to it.
            products.clear();
            products.addAll(gson.fromJson((String) msg.obj, new TypeToken<List<ProductsBean>>() {
            }.getType()));
            // Every row is rebound, because the whole list may have changed.
            rvProducts.getAdapter().notifyDataSetChanged();
            return true;
        }));
    }

    /**
     * 选规格
     */
    private void showSpec(ProductsBean product) {
        // This is the same choice ProductDetialActivity makes, except that the dialog here is
        // DingzhiProductSkuOnlyShowDialog.
        DingzhiProduct dingzhiProduct = dingzhiProduct(product);
        if (dingzhiProduct == null) {
            showPopu(product);
            return;
        }
        DingzhiProductSkuOnlyShowDialog dialog = new DingzhiProductSkuOnlyShowDialog(this);
        dialog.setIncludeLenth(hasSize(product, "length", "长"));
        dialog.setIncludeWidth(hasSize(product, "width", "宽"));
        dialog.setData(dingzhiProduct, 0, this::addCart);
        dialog.show();
    }

    /**
     * If confirm is true the listener forwards to onPopuConfirmClick, and if false to
     * onPopuSpecClick; both keep this activity and the popup's views.
     */
    @Override
    View.OnClickListener popuListener(boolean confirm, FlowLayout flowLayout, ImageView imageView, TextView name, TextView price, LinearLayout llChang,
            EditText etNum, LinearLayout llKuan, LinearLayout llGao, RelativeLayout rlNum,
            Button btnSure, WheelView wlChang, WheelView wlKuan, WheelView wlGao, ProductsBean product) {
        if (confirm) {
            return new ProductListConfirmListener(this, flowLayout, imageView, name, price, llChang, etNum, llKuan, llGao, rlNum, btnSure, wlChang, wlKuan, wlGao, product);
        }
        return new ProductListSpecTagListener(this, flowLayout, imageView, name, price, llChang, etNum, llKuan, llGao, rlNum, btnSure, wlChang, wlKuan, wlGao, product);
    }
}
