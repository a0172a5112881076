/*
 * Sends the text the user typed, along with the "DWDM" field of the first stored user, as a POST
 * form, and closes the page once a response comes back.
 */
package com.cylero.news.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylero.news.app.URLinterface;
import com.cylero.news.ui.base.BasePresenter;
import com.cylero.news.ui.base.BasePresenterActivity;
import com.cylero.news.utils.OkHttpUtils;
import com.cylero.news.utils.StrUtils;
import com.cylero.news.utils.UIUtils;
import com.example.iDengBao.PlaceOrder.R;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class YjfkActivity extends BasePresenterActivity {

    @BindView(R.id.public_title)
    TextView publicTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * It runs on the main looper for any response body, whatever its content, and shows a toast
     * before closing. A network failure only shows OkHttpUtils' toast, so the page stays open.
     */
    private final Handler requestHandler = new Handler(Looper.getMainLooper(), msg -> {
        UIUtils.showToast("提交成功");
        finish();
        return true;
    });

    @Override
    protected BasePresenter createPresenter() {
        // BasePresenterActivity calls this method but ignores what it returns, so null is
        // accepted.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_yjfk;
    }

    @Override
    public void initView() {
        publicTitle.setText("意见反馈");
    }

    @OnClick({R.id.public_return, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_return:
                finish();
                break;
            case R.id.btn_submit:
                HashMap<String, String> params = new HashMap<>();
                // StrUtils returns "" when there is no logged-in user, and the request is sent
                // anyway.
                params.put("agent_code", StrUtils.getUserDataXX("DWDM", this));
                // The text is sent as typed, and an empty box sends an empty content value.
                params.put("content", etContent.getText().toString());
                OkHttpUtils.post(URLinterface.Image_URL + URLinterface.FEEDBACK, params, requestHandler);
                break;
        }
    }
}
