/*
 * The password change page. After local checks it posts the agent code with the old and new
 * passwords, and the shared reply handler reports success, sets RESULT_OK and closes the page.
 */
package com.cylero.news.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
 * 修改密码
 */
public class PassWordActivity extends BasePresenterActivity {

    @BindView(R.id.public_title)
    TextView publicTitle;
    @BindView(R.id.et_old)
    EditText etOld;
    @BindView(R.id.et_new)
    EditText etNew;
    @BindView(R.id.et_confirm)
    EditText etConfirm;

    /**
     * Built once at construction on the main looper and shared by every submit, so a second submit
     * before the reply goes to the same handler.
     */
    private final Handler requestHandler = new Handler(Looper.getMainLooper(), msg -> {
        UIUtils.showToast("密码修改成功");
        setResult(RESULT_OK);
        finish();
        return true;
    });

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pass_word;
    }

    @Override
    public void initView() {
        publicTitle.setText("修改密码");
    }

    @OnClick({R.id.public_return, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_return:
                finish();
                break;
            case R.id.btn_submit:
                String oldPassword = etOld.getText().toString();
                String newPassword = etNew.getText().toString();
                // Only old and new are checked for emptiness; an empty confirm with a non-empty
                // new password fails the next check instead.
                if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
                    UIUtils.showToast("请输入密码");
                    return;
                }
                // Compares new against confirm exactly, so "abc" and "abd" stop here with no
                // request sent. Old and new are never compared.
                if (!newPassword.equals(etConfirm.getText().toString())) {
                    UIUtils.showToast("两次输入的新密码不一致");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("agent_code", StrUtils.getUserDataXX("DWDM", this));
                params.put("old_password", oldPassword);
                params.put("new_password", newPassword);
                // The page stays open until the handler receives a message, which then finishes
                // it.
                OkHttpUtils.post(URLinterface.Image_URL + URLinterface.CHANGE_PASSWORD, params, requestHandler);
                break;
        }
    }
}
