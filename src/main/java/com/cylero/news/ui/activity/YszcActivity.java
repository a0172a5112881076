/*
 * Shows a fixed privacy-policy page, sets its title, and closes when the return button is tapped.
 */
package com.cylero.news.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylero.news.ui.base.BasePresenter;
import com.cylero.news.ui.base.BasePresenterActivity;
import com.example.iDengBao.PlaceOrder.R;

/**
 * 隐私政策，正文在 R.string.yszc_text
 */
public class YszcActivity extends BasePresenterActivity {

    @BindView(R.id.public_title)
    TextView publicTitle;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_yszc;
    }

    @Override
    public void initView() {
        publicTitle.setText("隐私政策");
    }

    /**
     * This is the only bound click, and it simply ends the activity.
     */
    @OnClick(R.id.public_return)
    public void onViewClicked() {
        finish();
    }
}
