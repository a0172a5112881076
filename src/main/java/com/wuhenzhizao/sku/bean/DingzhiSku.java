/*
 * Read-only holder for one SKU: every field has a getter only and is never assigned within the
 * class, so values arrive from outside it.
 */
package com.wuhenzhizao.sku.bean;

import java.util.List;
import java.util.Map;

/**
 * 定制产品的一个 SKU
 */
public class DingzhiSku {

    private String spuId;
    private String productName;
    private String productSize;
    private String productImage;
    /**
     * Primitive, so it reads 0 when unset, while the boxed old price and minimum order quantity
     * can be null.
     */
    private double productPrice;
    // 原价
    private Double oldProductPrice;
    // 起订量
    private Integer qdl;
    // 装箱规格
    private String zxgg;
    // 计价单位：PCS 长度，SQUARE 面积，CUBE 体积，PACK 整包
    private String pcsDj;
    private int packNum;
    // 长度：范围 "800-2400" 或可选值 "1800,1900,2000"
    private String doorHeight;
    // 宽度：同上
    private String doorWidth;
    /**
     * Each entry's key names an attribute; DingzhiSkuSelectScrollView takes its row order from the
     * first SKU's list and reads values back by exact key.
     */
    private List<SkuAttribute> attributes;
    // 属性名 -> 该产品这个属性的全部取值
    private Map<String, List<String>> listMap;

    public String getSpuId() {
        return spuId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSize() {
        return productSize;
    }

    public String getProductImage() {
        return productImage;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public Double getOldProductPrice() {
        return oldProductPrice;
    }

    public Integer getQdl() {
        return qdl;
    }

    public String getZxgg() {
        return zxgg;
    }

    public String getPcsDj() {
        return pcsDj;
    }

    public int getPackNum() {
        return packNum;
    }

    public String getDoorHeight() {
        return doorHeight;
    }

    public String getDoorWidth() {
        return doorWidth;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public Map<String, List<String>> getListMap() {
        return listMap;
    }
}
