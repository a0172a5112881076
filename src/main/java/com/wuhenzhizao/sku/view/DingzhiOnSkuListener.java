/*
 * For each value tap, DingzhiSkuSelectScrollView calls exactly one of these methods, after its
 * buttons have been refreshed.
 */
package com.wuhenzhizao.sku.view;

import com.wuhenzhizao.sku.bean.DingzhiSku;
import com.wuhenzhizao.sku.bean.SkuAttribute;

public interface DingzhiOnSkuListener {

    /**
     * 取消了一个属性值
     */
    void onUnselected(SkuAttribute unselectedAttribute);

    /**
     * 选了一个属性值，但还有属性未选
     */
    void onSelect(SkuAttribute selectAttribute);

    /**
     * 所有属性都已选，sku 为对应的 SKU
     */
    void onSkuSelected(DingzhiSku sku);
}
