/*
 * Base for screens, each tied to one BaseViewModel subtype. onCreate sets the subclass layout,
 * injects router extras, gets the view model, binds views and registers with EventBus. It then
 * calls the subclass hooks in a fixed order: initView, initViewModel, initData. onDestroy undoes
 * the EventBus registration, and resume and pause are reported to the Umeng analytics SDK.
 */
package com.hc.camreatc.base;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hc.camreatc.utils.ClassUtils;
import com.kongzue.dialog.v2.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends BaseViewModel> extends AppCompatActivity{

    protected Activity activity;
    protected T viewModel;
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        int layoutId = layoutId();
        // The content must be set before ButterKnife.bind below, because binding looks up views
        // inside it.
        setContentView(layoutId);
        ARouter.getInstance().inject(this);
        final Class<T> vm = ClassUtils.getActualTypeArgument(this.getClass());
        // The class comes from the concrete subclass, and ViewModelProviders keeps one instance
        // per activity across configuration changes.
        viewModel = ViewModelProviders.of(this).get(vm);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so a destroyed screen stops receiving events.
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BaseActivity event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
