/*
 * Binds views from a CheckReturnActivity layout onto the activity's fields and routes clicks on
 * five of them to the activity's single onViewClicked handler. The constructor looks up each
 * required view in the source tree and casts it to the field's type. For clickable views it also
 * attaches a debouncing listener and keeps the view in a private field. unbind must be called
 * once, after construction, to null the activity's fields and detach those listeners; a second
 * call throws.
 */
package com.cylero.news.ui.aclook;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.example.iDengBao.PlaceOrder.R;

public class CheckReturnActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CheckReturnActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after those fields are nulled.
   */
  private View viewPublicReturn;

  private View viewChkSearch;

  private View viewChkRiqi;

  private View viewChkQyjl;

  private View viewChkXz;

  /**
   * Uses the window's decor view as the search root, so the activity's content view has to be set
   * already or the required lookups fail.
   */
  public CheckReturnActivity_ViewBinding(CheckReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckReturnActivity_ViewBinding(final CheckReturnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type; the quoted text names the field in that message.
    target.publicTitle = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'publicTitle'", TextView.class);
    // The view is fetched uncast first so the same object can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.public_return, "field 'publicReturn' and method 'onViewClicked'");
    target.publicReturn = Utils.castView(view, R.id.public_return, "field 'publicReturn'", ImageView.class);
    viewPublicReturn = view;
    // The debouncing listener drops further clicks on any bound view until the main thread runs
    // its queued reset, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call this same handler with the clicked view, so the activity has to
        // tell them apart from that argument, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionButton, "field 'chkSearch' and method 'onViewClicked'");
    target.chkSearch = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionButton, "field 'chkSearch'", LinearLayout.class);
    viewChkSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chkRiqiTxt = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse, "field 'chkRiqiTxt'", TextView.class);
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse, "field 'chkRiqi' and method 'onViewClicked'");
    target.chkRiqi = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse, "field 'chkRiqi'", LinearLayout.class);
    viewChkRiqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chkQyjlTxt = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabText, "field 'chkQyjlTxt'", TextView.class);
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabBar, "field 'chkQyjl' and method 'onViewClicked'");
    target.chkQyjl = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabBar, "field 'chkQyjl'", LinearLayout.class);
    viewChkQyjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionButton_CloseMode, "field 'chkXz' and method 'onViewClicked'");
    target.chkXz = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionButton_CloseMode, "field 'chkXz'", LinearLayout.class);
    viewChkXz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are bound without listeners, so unbind only nulls their fields.
    target.finanTipView = Utils.findRequiredViewAsType(source, R.id.finan_tip_view, "field 'finanTipView'", TipView.class);
    target.finanRvNews = Utils.findRequiredViewAsType(source, R.id.finan_rv_news, "field 'finanRvNews'", PowerfulRecyclerView.class);
    target.finanFlContent = Utils.findRequiredViewAsType(source, R.id.finan_fl_content, "field 'finanFlContent'", FrameLayout.class);
    target.finanRefreshLayout = Utils.findRequiredViewAsType(source, R.id.finan_refresh_layout, "field 'finanRefreshLayout'", BGARefreshLayout.class);
    target.cxlAll = Utils.findRequiredViewAsType(source, R.id.cxl_all, "field 'cxlAll'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckReturnActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the layout's views.
    target.publicTitle = null;
    target.publicReturn = null;
    target.chkSearch = null;
    target.chkRiqiTxt = null;
    target.chkRiqi = null;
    target.chkQyjlTxt = null;
    target.chkQyjl = null;
    target.chkXz = null;
    target.finanTipView = null;
    target.finanRvNews = null;
    target.finanFlContent = null;
    target.finanRefreshLayout = null;
    target.cxlAll = null;

    // Each anonymous listener captures target, so clearing the listeners also removes the path
    // from these views back to the activity.
    viewPublicReturn.setOnClickListener(null);
    viewPublicReturn = null;
    viewChkSearch.setOnClickListener(null);
    viewChkSearch = null;
    viewChkRiqi.setOnClickListener(null);
    viewChkRiqi = null;
    viewChkQyjl.setOnClickListener(null);
    viewChkQyjl = null;
    viewChkXz.setOnClickListener(null);
    viewChkXz = null;
  }
}
