/*
 * A full-screen image viewer. It loads the URL from the "img_url" intent extra into one ImageView,
 * and a tap on the image closes the page.
 */
package com.cylero.news.ui.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylero.news.ui.base.BasePresenter;
import com.cylero.news.ui.base.BasePresenterActivity;
import com.cylero.news.utils.GlideUtils;
import com.example.iDengBao.PlaceOrder.R;

/**
 * 查看大图（extra "img_url"），点一下关闭
 */
public class LookImageActivity extends BasePresenterActivity {

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_look_image;
    }

    @Override
    public void initView() {
        // The URL comes unchanged from the extra, and getStringExtra gives null when the extra is
        // absent.
        GlideUtils.loadBankImg(this, getIntent().getStringExtra("img_url"), ivImage);
    }

    @OnClick(R.id.iv_image)
    public void onViewClicked() {
        finish();
    }
}
