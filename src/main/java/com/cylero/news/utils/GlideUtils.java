package com.cylero.news.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void loadBankImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
