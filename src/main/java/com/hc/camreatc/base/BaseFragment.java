/*
 * Fragment counterpart of BaseActivity. onCreate injects router extras and gets a fragment-scoped
 * view model, and onCreateView inflates the layout once and caches it in root. onViewCreated binds
 * views, then calls initView, initViewModel and initData in that order. View bindings are released
 * in onDestroyView, while the fragment itself lives on.
 */
package com.hc.camreatc.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hc.camreatc.utils.ClassUtils;

public abstract class BaseFragment<T extends BaseViewModel> extends Fragment {

    protected T viewModel;
    private Unbinder unbinder;
    /**
     * Kept across view destruction, so a fragment coming back from the back stack gets the same
     * view tree again.
     */
    protected View root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        final Class<T> vm = ClassUtils.getActualTypeArgument(this.getClass());
        viewModel = ViewModelProviders.of(this).get(vm);
    }

    protected abstract int layoutId();

    protected abstract void initView(View v, Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, and later calls reuse root, so onViewCreated runs the init
        // hooks again on the same views. attachToRoot false leaves attaching the view to the
        // fragment manager.
        if (root == null) {
            root = inflater.inflate(layoutId(), container, false);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initViewModel();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onViewCreated never ran. Clearing it after unbinding keeps a
        // later onDestroyView from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
