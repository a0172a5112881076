/*
 * Turns an image path into a full address.
 */
package com.cylero.news.utils;

import com.cylero.news.app.URLinterface;

public class ImagUtils {

    /**
     * 后台给的图片路径加上后台地址，完整的 http(s) 地址不变
     */
    public static String setProductImgUrl(String path) {
        // The path must not be null, because startsWith is called on it directly.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return URLinterface.Image_URL + path;
    }
}
