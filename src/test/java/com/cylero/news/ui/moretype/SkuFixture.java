package com.cylero.news.ui.moretype;

import android.app.Dialog;

import com.example.iDengBao.PlaceOrder.R;
import com.google.gson.Gson;

/** A custom-size product with four SKUs: two SQUARE (one 定制 width), one PCS, one PACK. */
final class SkuFixture {

    static final String LIST_MAP = "\"listMap\":{\"宽度\":[\"600\",\"定制\",\"700\",\"800\"]}";

    private static final String JSON = "{\"mainImage\":\"img/main.png\",\"skus\":["
                + "{\"spuId\":\"S1\",\"productName\":\"木门\",\"productSize\":\"A款\",\"productImage\":\"img/a.png\","
                + "\"productPrice\":88,\"oldProductPrice\":100,\"qdl\":0,\"zxgg\":\"1套\",\"pcsDj\":\"SQUARE\","
                + "\"doorHeight\":\"800-2400\",\"doorWidth\":\"500-900\"," + LIST_MAP + ","
                + "\"attributes\":[{\"key\":\"颜色\",\"value\":\"白色\"},{\"key\":\"宽度\",\"value\":\"600\"}]},"
                + "{\"spuId\":\"S2\",\"productName\":\"木门\",\"productSize\":\"定制款\",\"productImage\":\"img/b.png\","
                + "\"productPrice\":120,\"oldProductPrice\":100,\"qdl\":2,\"zxgg\":\"1套\",\"pcsDj\":\"SQUARE\","
                + "\"doorHeight\":\"800-2400\",\"doorWidth\":\"600,650,700,750,800\"," + LIST_MAP + ","
                + "\"attributes\":[{\"key\":\"颜色\",\"value\":\"白色\"},{\"key\":\"宽度\",\"value\":\"定制\"}]},"
                + "{\"spuId\":\"S3\",\"productName\":\"门套\",\"productSize\":\"C款\",\"productImage\":\"img/c.png\","
                + "\"productPrice\":50,\"oldProductPrice\":50,\"zxgg\":\"2条\",\"pcsDj\":\"PCS\","
                + "\"doorHeight\":\"2400-2400\",\"doorWidth\":\"\"," + LIST_MAP + ","
                + "\"attributes\":[{\"key\":\"颜色\",\"value\":\"黑色\"},{\"key\":\"宽度\",\"value\":\"700\"}]},"
                + "{\"spuId\":\"S4\",\"productName\":\"合页\",\"productSize\":\"D款\",\"productImage\":\"img/d.png\","
                + "\"productPrice\":30,\"oldProductPrice\":30,\"zxgg\":\"6个\",\"pcsDj\":\"PACK\",\"packNum\":6,"
                + "\"doorHeight\":\"\",\"doorWidth\":\"\","
                + "\"attributes\":[{\"key\":\"颜色\",\"value\":\"黑色\"},{\"key\":\"宽度\",\"value\":\"800\"}]}]}";

    static DingzhiProduct product() {
        return product(JSON);
    }

    /** the product with S2, the 定制-width SKU, taking its width from a 500-900 range instead of a list */
    static DingzhiProduct customWidthInARange() {
        return product(JSON.replace("600,650,700,750,800", "500-900"));
    }

    /** the product with S1 priced by volume (CUBE) instead of area */
    static DingzhiProduct cube() {
        return product(JSON.replaceFirst("SQUARE", "CUBE"));
    }

    private static DingzhiProduct product(String json) {
        return new Gson().fromJson(json, DingzhiProduct.class);
    }

    /** the Glide request that the dialog's logo holds, which names the address it loads */
    static String logo(Dialog dialog) {
        return String.valueOf(dialog.findViewById(R.id.iv_sku_logo).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
