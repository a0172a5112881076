/*
 * Key/value pair fixed at construction; both fields are read through getters and never reassigned
 * in this class.
 */
package com.wuhenzhizao.sku.bean;

/**
 * SKU 的一个属性，如 颜色:白色
 */
public class SkuAttribute {

    private String key;
    private String value;

    public SkuAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
