/*
 * Both query pages share this flow. load() fetches one month's JSON records for the agent into
 * records, and show() copies the ones passing the current filter into shown, refreshes the list
 * and writes the count and amount total. pickMonth only changes month, so the user must load again
 * to see that month. pickFilter rebuilds its choices from the records already loaded and applies
 * the choice at once. Subclasses supply the list path and the field to filter on, and the bound
 * views must be set before initView.
 */
package com.cylero.news.ui.aclook;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aftersale.common.BaseDialog;
import com.aftersale.dialog.MenuDialog;
import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.cylero.news.app.URLinterface;
import com.cylero.news.ui.base.BasePresenter;
import com.cylero.news.ui.base.BasePresenterActivity;
import com.cylero.news.ui.moretype.NumberUtils;
import com.cylero.news.utils.OkHttpUtils;
import com.cylero.news.utils.StrUtils;
import com.cylero.news.utils.UIUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 补贴查询与退货查询共用：取所选月份的记录，按一个字段（补贴类型 / 区域经理）筛选，显示列表、条数与合计金额。
 */
public abstract class CheckListActivity extends BasePresenterActivity {

    TextView publicTitle;
    ImageView publicReturn;
    TipView finanTipView;
    PowerfulRecyclerView finanRvNews;
    FrameLayout finanFlContent;
    BGARefreshLayout finanRefreshLayout;
    TextView cxlAll;

    private final String listPath;
    // 筛选用的字段
    private final String filterField;
    /**
     * Defaults to the current month as "yyyy-MM", the same shape that pickMonth produces.
     */
    String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    // 列表所显示记录的月份
    String shownMonth = month;
    /**
     * 全部 means no filtering. The chosen value persists across loads, so a new month may show zero
     * rows.
     */
    String filter = "全部";
    final List<JSONObject> records = new ArrayList<>();
    final List<JSONObject> shown = new ArrayList<>();

    CheckListActivity(String listPath, String filterField) {
        this.listPath = listPath;
        this.filterField = filterField;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        finanRvNews.setLayoutManager(new LinearLayoutManager(this));
        // Rows are plain TextViews padded in raw pixels, each showing the date, product, filter
        // field and amount.
        finanRvNews.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(30, 24, 30, 24);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                JSONObject record = shown.get(position);
                ((TextView) holder.itemView).setText(record.optString("date") + "  " + record.optString("product") + "  "
                        + record.optString(filterField) + "  ¥" + NumberUtils.formatNumber(record.optDouble("amount", 0)));
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        });
        load();
    }

    /**
     * 从后台取所选月份的记录
     */
    void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("agent_code", StrUtils.getUserDataXX("DWDM", this));
        params.put("month", month);
        // Captured now so the reply records the month it was asked for, even if month changes
        // while the request is pending.
        String asked = month;
        // The handler runs on the main looper, so list and label updates happen on the UI thread.
        // Each reply clears and refills records, so with overlapping loads the last reply to
        // arrive wins.
        OkHttpUtils.get(URLinterface.Image_URL + listPath, params, new Handler(Looper.getMainLooper(), msg -> {
            shownMonth = asked;
            // Cleared before parsing, so a malformed reply leaves only the objects read before the
            // failure.
            records.clear();
            try {
                JSONArray array = new JSONArray((String) msg.obj);
                for (int i = 0; i < array.length(); i++) {
                    records.add(array.getJSONObject(i));
                }
            } catch (JSONException e) {
                UIUtils.showToast("数据格式错误");
            }
            show();
            return true;
        }));
    }

    /**
     * 显示符合筛选的记录与合计
     */
    private void show() {
        shown.clear();
        double total = 0;
        for (JSONObject record : records) {
            // Matches the field's optString value exactly. A record missing the field reads "" and
            // shows only under 全部 or a "" filter, and a missing or non-numeric amount adds 0. For
            // example, qyjl values A, B, A with filter A list 2 rows.
            if (filter.equals("全部") || filter.equals(record.optString(filterField))) {
                shown.add(record);
                total += record.optDouble("amount", 0);
            }
        }
        finanRvNews.getAdapter().notifyDataSetChanged();
        cxlAll.setText("共" + shown.size() + "条  合计：¥" + NumberUtils.formatNumber(total));
    }

    void pickMonth(TextView label) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            // DatePicker months start at 0, so adding 1 gives the calendar month, and %02d pads
            // it; monthOfYear 2 becomes "-03".
            month = String.format(Locale.CHINA, "%d-%02d", year, monthOfYear + 1);
            label.setText(month);
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 从已取到的记录里的取值（或全部）中选一个来筛选
     */
    void pickFilter(TextView label) {
        List<String> values = new ArrayList<>();
        values.add("全部");
        for (JSONObject record : records) {
            // Values are listed in first-seen order without duplicates, and a record that lacks
            // the field contributes "".
            if (!values.contains(record.optString(filterField))) {
                values.add(record.optString(filterField));
            }
        }
        new MenuDialog.Builder<String>(this)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        filter = data;
                        label.setText(data);
                        show();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .setList(values)
                .show();
    }
}
