/*
 * Holds only nested types: a fit product inside the totals group exposes just a product name,
 * never set here.
 */
package com.wuhenzhizao.sku.bean;

public class MoreTypeProductModel {

    public static class TotalsBean {

        /**
         * 推荐搭配的产品
         */
        public static class FitProductsBean {

            private String productName;

            public String getProductName() {
                return productName;
            }
        }
    }
}
