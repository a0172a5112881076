/*
 * Holds a main image path and a list of DingzhiSku, exposed only through getters; both are null
 * until something fills them.
 */
package com.cylero.news.ui.moretype;

import com.wuhenzhizao.sku.bean.DingzhiSku;

import java.util.List;

/**
 * 定制产品：主图与它的 SKU
 */
public class DingzhiProduct {

    private String mainImage;
    private List<DingzhiSku> skus;

    public String getMainImage() {
        return mainImage;
    }

    public List<DingzhiSku> getSkus() {
        return skus;
    }
}
