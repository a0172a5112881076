/*
 * The about page shows a fixed title and the installed app's versionName, read from the
 * PackageManager; the back control closes it.
 */
package com.cylero.news.ui.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylero.news.ui.base.BasePresenter;
import com.cylero.news.ui.base.BasePresenterActivity;
import com.example.iDengBao.PlaceOrder.R;

/**
 * 关于我们
 */
public class AboutActivity extends BasePresenterActivity {

    @BindView(R.id.public_title)
    TextView publicTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        publicTitle.setText("关于我们");
        try {
            // Looks up this app's own package. If NameNotFoundException is thrown, the trace is
            // printed and the version text stays as the layout defines it.
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.public_return)
    public void onViewClicked() {
        finish();
    }
}
