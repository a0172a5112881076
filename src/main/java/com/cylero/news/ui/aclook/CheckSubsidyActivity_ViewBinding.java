/*
 * Binds the view fields of CheckSubsidyActivity to views found under a root view, and routes
 * clicks on four of them to the activity's onViewClicked through ButterKnife's debouncing
 * listeners. Each lookup is required: if a view is missing or has the wrong type, ButterKnife
 * throws an exception that names the field. The binding keeps the activity and the clickable views
 * until unbind, which clears the fields, detaches the listeners and may run only once.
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

public class CheckSubsidyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CheckSubsidyActivity target;

  /**
   * Each of these click views is stored so unbind can remove the listener it was given.
   */
  private View publicReturnClickView;

  private View cbtSearchClickView;

  private View cbtRiqiClickView;

  private View cbtBtlxClickView;

  public CheckSubsidyActivity_ViewBinding(CheckSubsidyActivity target) {
    // The decor view is the window's top-level view, so ids anywhere in the content layout can be
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckSubsidyActivity_ViewBinding(final CheckSubsidyActivity target, View source) {
    this.target = target;

    View view;
    target.publicTitle = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'publicTitle'", TextView.class);
    // The untyped view is fetched once so the same instance can be both cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.public_return, "field 'publicReturn' and method 'onViewClicked'");
    target.publicReturn = Utils.castView(view, R.id.public_return, "field 'publicReturn'", ImageView.class);
    publicReturnClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views share this handler, which must tell them apart by the clicked
        // view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_NoActionBar, "field 'cbtSearch' and method 'onViewClicked'");
    target.cbtSearch = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_NoActionBar, "field 'cbtSearch'", LinearLayout.class);
    cbtSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cbtRiqiTxt = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_NoActionBar, "field 'cbtRiqiTxt'", TextView.class);
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_Dialog_MinWidth, "field 'cbtRiqi' and method 'onViewClicked'");
    target.cbtRiqi = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_Dialog_MinWidth, "field 'cbtRiqi'", LinearLayout.class);
    cbtRiqiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cbtBtlxTxt = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_Dialog_Alert, "field 'cbtBtlxTxt'", TextView.class);
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_DarkActionBar, "field 'cbtBtlx' and method 'onViewClicked'");
    target.cbtBtlx = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_DarkActionBar, "field 'cbtBtlx'", LinearLayout.class);
    cbtBtlxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view and those after it are bound without click listeners.
    target.cbtXz = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.style.ThemeOverlay_AppCompat, "field 'cbtXz'", LinearLayout.class);
    target.finanTipView = Utils.findRequiredViewAsType(source, R.id.finan_tip_view, "field 'finanTipView'", TipView.class);
    target.finanRvNews = Utils.findRequiredViewAsType(source, R.id.finan_rv_news, "field 'finanRvNews'", PowerfulRecyclerView.class);
    target.finanFlContent = Utils.findRequiredViewAsType(source, R.id.finan_fl_content, "field 'finanFlContent'", FrameLayout.class);
    target.finanRefreshLayout = Utils.findRequiredViewAsType(source, R.id.finan_refresh_layout, "field 'finanRefreshLayout'", BGARefreshLayout.class);
    target.cxlAll = Utils.findRequiredViewAsType(source, R.id.cxl_all, "field 'cxlAll'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckSubsidyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later call sees the cleared
    // state.
    this.target = null;

    target.publicTitle = null;
    target.publicReturn = null;
    target.cbtSearch = null;
    target.cbtRiqiTxt = null;
    target.cbtRiqi = null;
    target.cbtBtlxTxt = null;
    target.cbtBtlx = null;
    target.cbtXz = null;
    target.finanTipView = null;
    target.finanRvNews = null;
    target.finanFlContent = null;
    target.finanRefreshLayout = null;
    target.cxlAll = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    publicReturnClickView.setOnClickListener(null);
    publicReturnClickView = null;
    cbtSearchClickView.setOnClickListener(null);
    cbtSearchClickView = null;
    cbtRiqiClickView.setOnClickListener(null);
    cbtRiqiClickView = null;
    cbtBtlxClickView.setOnClickListener(null);
    cbtBtlxClickView = null;
  }
}
