/*
 * Shows one plain TextView row per FitProductsBean, with the row text taken from getProductName.
 * setData swaps in the whole list and redraws every row.
 */
package com.cylero.news.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wuhenzhizao.sku.bean.MoreTypeProductModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐搭配：每个产品一行
 */
public class DapeiListAdapter extends RecyclerView.Adapter<DapeiListAdapter.ViewHolder> {

    private final Context context;
    /**
     * It starts as an empty list, so getItemCount returns 0 before setData is called.
     */
    private List<MoreTypeProductModel.TotalsBean.FitProductsBean> data = new ArrayList<>();

    public DapeiListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list itself is kept, not copied, and must not be null because getItemCount calls size on
     * it.
     */
    public void setData(List<MoreTypeProductModel.TotalsBean.FitProductsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is built in code with no layout params, so the RecyclerView's layout manager
        // supplies default ones.
        return new ViewHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getProductName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
