/*
 * All state lives in the selected map. setSkuList seeds it, clicks and setSelectedSku update it,
 * and refresh and matches read it to decide each button's colour and enabled state. setSkuList
 * must run first and needs a non-empty list. setListener must be called before any button is
 * tapped, since every click reports to it. Rows are built once per list; after that only refresh
 * recomputes availability.
 */
package com.wuhenzhizao.sku.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wuhenzhizao.sku.bean.DingzhiSku;
import com.wuhenzhizao.sku.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 规格选择：每个属性一行取值按钮（属性顺序取第一个 SKU），点一下选中，再点取消。
 * 与其他已选值组合不出任何 SKU 的取值不可点；所有属性都选了值时回调 onSkuSelected。
 */
public class DingzhiSkuSelectScrollView extends ScrollView {

    private final LinearLayout container;
    /**
     * Held by reference as passed; the SKUs are scanned on every refresh and on each complete
     * selection.
     */
    private List<DingzhiSku> skuList = new ArrayList<>();
    // 属性名 -> 已选的值（未选为 null）
    private final Map<String, String> selected = new LinkedHashMap<>();
    /**
     * For each attribute, its buttons in the order the values first appear across the SKUs;
     * refresh reads each value back from the button text.
     */
    private final Map<String, List<TextView>> valueViews = new LinkedHashMap<>();
    private DingzhiOnSkuListener listener;

    public DingzhiSkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setListener(DingzhiOnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<DingzhiSku> skuList) {
        this.skuList = skuList;
        selected.clear();
        valueViews.clear();
        container.removeAllViews();
        // 8dp converted to pixels, e.g. 16 at density 2.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (SkuAttribute attribute : skuList.get(0).getAttributes()) {
            String key = attribute.getKey();
            // Seeding with null keeps rows in order in the LinkedHashMap and lets
            // containsValue(null) mean some attribute is still unselected.
            selected.put(key, null);
            TextView title = new TextView(getContext());
            title.setText(key);
            title.setPadding(0, padding, 0, padding / 2);
            container.addView(title);
            LinearLayout row = new LinearLayout(getContext());
            List<String> values = new ArrayList<>();
            for (DingzhiSku sku : skuList) {
                // SKUs lacking this key add nothing, and duplicates are skipped, so values 白, 白, 黑
                // give two buttons.
                String value = valueOf(sku, key);
                if (value != null && !values.contains(value)) {
                    values.add(value);
                }
            }
            List<TextView> views = new ArrayList<>();
            for (String value : values) {
                TextView view = new TextView(getContext());
                view.setText(value);
                view.setPadding(padding * 2, padding, padding * 2, padding);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = padding;
                view.setOnClickListener(v -> onValueClick(key, value));
                row.addView(view, params);
                views.add(view);
            }
            HorizontalScrollView rowScroll = new HorizontalScrollView(getContext());
            rowScroll.addView(row);
            container.addView(rowScroll);
            valueViews.put(key, views);
        }
        refresh();
    }

    public void setSelectedSku(DingzhiSku sku) {
        // Overwrites selections from the SKU's attributes without calling the listener.
        for (SkuAttribute attribute : sku.getAttributes()) {
            selected.put(attribute.getKey(), attribute.getValue());
        }
        refresh();
    }

    /**
     * 第一个还没选值的属性名，都选了时为 ""
     */
    public String getFirstUnelectedAttributeName() {
        // Follows LinkedHashMap order, so this is the top-most row without a value.
        for (Map.Entry<String, String> entry : selected.entrySet()) {
            if (entry.getValue() == null) {
                return entry.getKey();
            }
        }
        return "";
    }

    private void onValueClick(String key, String value) {
        SkuAttribute attribute = new SkuAttribute(key, value);
        // Tapping the value that is already selected clears it.
        if (value.equals(selected.get(key))) {
            selected.put(key, null);
            refresh();
            listener.onUnselected(attribute);
            return;
        }
        selected.put(key, value);
        // Refresh runs before any callback, so listeners see the updated buttons.
        refresh();
        // Once every row has a value, the first SKU in list order that agrees with all of them is
        // reported; if none agrees, onSelect is called instead.
        if (!selected.containsValue(null)) {
            for (DingzhiSku sku : skuList) {
                if (matches(sku, null)) {
                    listener.onSkuSelected(sku);
                    return;
                }
            }
        }
        listener.onSelect(attribute);
    }

    private void refresh() {
        for (Map.Entry<String, List<TextView>> entry : valueViews.entrySet()) {
            for (TextView view : entry.getValue()) {
                String value = view.getText().toString();
                boolean isSelected = value.equals(selected.get(entry.getKey()));
                boolean available = false;
                for (DingzhiSku sku : skuList) {
                    // A value is available when some SKU has it for this row and agrees with every
                    // other row's selection. The row's own selection is ignored so that
                    // alternatives stay tappable. Example: with SKUs (白,2400) and (黑,2600) and 白
                    // selected, 2600 is disabled while 黑 stays enabled.
                    available |= value.equals(valueOf(sku, entry.getKey())) && matches(sku, entry.getKey());
                }
                view.setSelected(isSelected);
                // A selected button stays enabled even when unavailable, so it can always be
                // tapped to clear.
                view.setEnabled(isSelected || available);
                view.setTextColor(isSelected ? Color.WHITE : available ? Color.DKGRAY : Color.LTGRAY);
                view.setBackgroundColor(isSelected ? 0xFFFF7A00 : 0xFFF2F2F2);
            }
        }
    }

    /**
     * sku 与已选的值（除 ignoredKey 外）都一致
     */
    private boolean matches(DingzhiSku sku, String ignoredKey) {
        for (Map.Entry<String, String> entry : selected.entrySet()) {
            // Unselected rows act as wildcards, and a null ignoredKey checks every row; a SKU
            // missing a selected key never matches.
            if (entry.getValue() != null && !entry.getKey().equals(ignoredKey) && !entry.getValue().equals(valueOf(sku, entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static String valueOf(DingzhiSku sku, String key) {
        for (SkuAttribute attribute : sku.getAttributes()) {
            if (attribute.getKey().equals(key)) {
                return attribute.getValue();
            }
        }
        // null when the SKU lacks the key, which never equals a button's text.
        return null;
    }
}
