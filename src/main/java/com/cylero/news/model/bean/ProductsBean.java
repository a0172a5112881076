/*
 * A read-only data holder for one product and its named, priced specs. It has no setters, and
 * BaseProductActivity serializes it with Gson, so the field names are the JSON keys a
 * DingzhiProduct receives.
 */
package com.cylero.news.model.bean;

import com.wuhenzhizao.sku.bean.DingzhiSku;

import java.util.List;

/**
 * 产品列表中的一个产品：普通产品带规格 specs 与可选尺寸，定制产品带 skus
 */
public class ProductsBean {

    private String id;
    private String name;
    private double price;
    private String mainImage;
    /**
     * showPopu makes one tag per entry and iterates this list directly, so it must not be null
     * there.
     */
    private List<SpecBean> specs;
    // 可选的长、宽、高，逗号分隔，如 "1800,1900,2000"
    private String length;
    /**
     * Like length, width and height may be empty or null, which hides that size row in the spec
     * popup.
     */
    private String width;
    private String height;
    private List<DingzhiSku> skus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getMainImage() {
        return mainImage;
    }

    public List<SpecBean> getSpecs() {
        return specs;
    }

    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public List<DingzhiSku> getSkus() {
        return skus;
    }

    public static class SpecBean {

        private String name;
        private double price;

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
