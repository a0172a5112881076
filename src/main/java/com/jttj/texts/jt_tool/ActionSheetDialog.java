/*
 * Collects item labels and click callbacks in two parallel lists, then show builds a platform
 * AlertDialog list from the labels. A tap at index which calls the callback added at the same
 * position. Setters return this for chaining and may be called in any order before show.
 */
package com.jttj.texts.jt_tool;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表对话框
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final AlertDialog.Builder builder;
    private final List<String> names = new ArrayList<>();
    private final List<OnSheetItemClickListener> listeners = new ArrayList<>();
    /**
     * Kept here because the builder has no matching setter; show applies it to the dialog it
     * creates.
     */
    private boolean canceledOnTouchOutside = true;

    public ActionSheetDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public ActionSheetDialog builder() {
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        names.add(name);
        listeners.add(listener);
        return this;
    }

    public void show() {
        // Each call creates a new dialog from the same builder, so items added after one show
        // appear in the next.
        AlertDialog dialog = builder.setItems(names.toArray(new String[0]), (d, which) -> listeners.get(which).onClick(which)).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
