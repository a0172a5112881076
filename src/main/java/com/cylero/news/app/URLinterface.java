/*
 * Holds the backend base address and the relative API paths that request code joins onto it.
 */
package com.cylero.news.app;

/**
 * 后台接口。Image_URL 是后台地址，默认指向本机（见 README 的后台替身），测试可以改成自己的服务器。
 */
public class URLinterface {
    /**
     * Not final, so it can be reassigned at runtime. The paths below have no leading slash, so the
     * base must keep its trailing "/".
     */
    public static String Image_URL = "http://127.0.0.1:8080/";

    // 头像上传，调用处会拼接 "&agent_code="
    public static final String HEAD_IMAGE = "api/user/headImage?type=head";
    public static final String PRODUCT_LIST = "api/product/list";
    public static final String ADD_CART = "api/cart/add";
    public static final String SUBSIDY_LIST = "api/subsidy/list";
    public static final String RETURN_LIST = "api/return/list";
    public static final String FEEDBACK = "api/feedback";
    public static final String CHANGE_PASSWORD = "api/user/password";
    public static final String CANCEL_ACCOUNT = "api/user/cancel";
}
