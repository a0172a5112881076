/*
 * Base activity that runs onCreate in a fixed order: set the layout from provideContentViewId,
 * bind the views with ButterKnife, call createPresenter, then call initView. onDestroy releases
 * the binding before the activity is torn down.
 */
package com.cylero.news.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BasePresenterActivity extends AppCompatActivity {

    /**
     * getClass runs on the real subclass, so the value is, for example, "YjfkActivity".
     */
    protected final String TAG = getClass().getSimpleName();

    private Unbinder unbinder;

    protected abstract BasePresenter createPresenter();

    protected abstract int provideContentViewId();

    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        // Binding must come after setContentView so the views exist to be found, and initView runs
        // last so the bound fields are not null.
        unbinder = ButterKnife.bind(this);
        createPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The views are unbound before super.onDestroy.
        unbinder.unbind();
        super.onDestroy();
    }
}
