/*
 * The return query page. It sets up its labels, routes clicks to the shared load, month and filter
 * pickers, and exports the records currently shown as a CSV file.
 */
package com.cylero.news.ui.aclook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylero.news.app.URLinterface;
import com.cylero.news.utils.UIUtils;
import com.example.iDengBao.PlaceOrder.R;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 退货查询；视图由 CheckReturnActivity_ViewBinding 绑定
 */
public class CheckReturnActivity extends CheckListActivity {

    LinearLayout chkSearch;
    TextView chkRiqiTxt;
    LinearLayout chkRiqi;
    TextView chkQyjlTxt;
    LinearLayout chkQyjl;
    LinearLayout chkXz;

    // 退货记录的字段，即 CSV 的列
    private static final String[] COLUMNS = {"agent_code", "month", "date", "product", "qyjl", "quantity", "amount"};

    public CheckReturnActivity() {
        super(URLinterface.RETURN_LIST, "qyjl");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_check_return;
    }

    @Override
    public void initView() {
        publicTitle.setText("退货查询");
        // The labels are set before super.initView, which starts the first load.
        chkRiqiTxt.setText(month);
        super.initView();
    }

    public void onViewClicked(View view) {
        // public_return closes the page, and the remaining cases lead to load, pickMonth,
        // pickFilter and download.
        switch (view.getId()) {
            case R.id.public_return:
                finish();
                break;
            case com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionButton:
                load();
                break;
            case com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse:
                pickMonth(chkRiqiTxt);
                break;
            case com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabBar:
                pickFilter(chkQyjlTxt);
                break;
            case com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionButton_CloseMode:
                download();
                break;
        }
    }

    /**
     * 把显示的记录写成 CSV（含逗号、引号或换行的值加引号），以其月份命名，存到本应用的外部文件目录
     */
    private void download() {
        // Named after shownMonth so the file matches the listed data. FileOutputStream truncates,
        // so saving the same month twice replaces the earlier file.
        File file = new File(getExternalFilesDir(null), "退货_" + shownMonth + ".csv");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(String.join(",", COLUMNS) + "\n");
            // Only the filtered rows in shown are written, not all of records.
            for (JSONObject record : shown) {
                List<String> values = new ArrayList<>();
                for (String key : COLUMNS) {
                    String value = record.optString(key);
                    // (?s) lets . cross line breaks, so multi-line values match too. A value with
                    // a comma, quote, CR or LF is quoted with its inner quotes doubled; for
                    // example, a"b,c becomes "a""b,c".
                    values.add(value.matches("(?s).*[,\"\r\n].*") ? "\"" + value.replace("\"", "\"\"") + "\"" : value);
                }
                writer.write(String.join(",", values) + "\n");
            }
            UIUtils.showToast("已保存到 " + file.getPath());
        } catch (IOException e) {
            UIUtils.showToast("保存失败");
        }
    }
}
