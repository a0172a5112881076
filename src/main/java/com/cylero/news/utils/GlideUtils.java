/*
 * Helpers that load an image URL into an ImageView with Glide, either as it is or with rounded
 * corners.
 */
package com.cylero.news.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideUtils {

    public static void loadBankImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆角图片，radius 单位 dp
     */
    public static void loadRoundCorner(Context context, String url, ImageView imageView, int radius) {
        // Glide's RoundedCorners only accepts a radius above 0, so 0dp is raised to 1px; for
        // example, 4dp at a density of 2.75 gives 11px.
        int px = Math.max(1, (int) (radius * context.getResources().getDisplayMetrics().density));
        Glide.with(context).load(url).transform(new RoundedCorners(px)).into(imageView);
    }
}
