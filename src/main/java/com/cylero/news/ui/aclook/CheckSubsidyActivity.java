/*
 * The subsidy query page, built on the shared list flow and filtering by the btlx field. It offers
 * loading and month and filter picking, but no export.
 */
package com.cylero.news.ui.aclook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylero.news.app.URLinterface;
import com.example.iDengBao.PlaceOrder.R;

/**
 * 补贴查询；视图由 CheckSubsidyActivity_ViewBinding 绑定
 */
public class CheckSubsidyActivity extends CheckListActivity {

    LinearLayout cbtSearch;
    TextView cbtRiqiTxt;
    LinearLayout cbtRiqi;
    TextView cbtBtlxTxt;
    LinearLayout cbtBtlx;
    LinearLayout cbtXz;

    public CheckSubsidyActivity() {
        super(URLinterface.SUBSIDY_LIST, "btlx");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_check_subsidy;
    }

    @Override
    public void initView() {
        publicTitle.setText("补贴查询");
        cbtRiqiTxt.setText(month);
        // cbtXz is hidden, and no click case here writes a file.
        cbtXz.setVisibility(View.GONE);
        // The title, date label and visibility are set first because super.initView starts the
        // first load.
        super.initView();
    }

    public void onViewClicked(View view) {
        // public_return closes the page, and the other cases go to load, pickMonth and pickFilter.
        switch (view.getId()) {
            case R.id.public_return:
                finish();
                break;
            case com.qd.testcodeobfuscation.R.style.Theme_AppCompat_NoActionBar:
                load();
                break;
            case com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_Dialog_MinWidth:
                pickMonth(cbtRiqiTxt);
                break;
            case com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_DarkActionBar:
                pickFilter(cbtBtlxTxt);
                break;
        }
    }
}
