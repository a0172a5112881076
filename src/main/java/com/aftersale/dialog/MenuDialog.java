/*
 * Builds and shows a full-width bottom menu with one clickable row per list item and a 取消 row at
 * the end. Every row dismisses the dialog before it calls the listener.
 */
package com.aftersale.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.aftersale.common.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单：点一项关闭并回调 onSelected，点“取消”回调 onCancel
 */
public final class MenuDialog {

    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, int position, T data);

        void onCancel(BaseDialog dialog);
    }

    public static final class Builder<T> {

        private final Context context;
        private OnListener<T> listener;
        /**
         * Starts empty, so calling show() without setList gives a menu that holds only 取消.
         */
        private List<T> list = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> setListener(OnListener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> setList(List<T> list) {
            // Keeps the caller's list itself, not a copy, and the click handler reads it again
            // when a row is clicked.
            this.list = list;
            return this;
        }

        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(context);
            for (int i = 0; i < list.size(); i++) {
                // Copied into an effectively final local so that each lambda captures its own
                // index rather than the loop variable.
                int position = i;
                // String.valueOf turns a null item into the text "null".
                dialog.addText(String.valueOf(list.get(i)), v -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelected(dialog, position, list.get(position));
                    }
                });
            }
            dialog.addText("取消", v -> {
                dialog.dismiss();
                // Only this row leads to onCancel; the listener is not told of dismissals that
                // come from anywhere else.
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            });
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            return dialog;
        }
    }
}
