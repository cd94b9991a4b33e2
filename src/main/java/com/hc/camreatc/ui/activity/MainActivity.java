/*
 * Hosts WifiFragment in fl_content of activity_main and does no view model work of its own.
 */
package com.hc.camreatc.ui.activity;

import android.os.Bundle;

import com.hc.camreatc.R;
import com.hc.camreatc.base.BaseActivity;
import com.hc.camreatc.base.BaseViewModel;
import com.hc.camreatc.ui.fragment.WifiFragment;

/**
 * Main screen: it holds the Wi-Fi scan.
 */
public class MainActivity extends BaseActivity<BaseViewModel> {

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // replace keeps at most one fragment in the container; the two empty strings are
            // passed to WifiFragment.newInstance unchanged.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, WifiFragment.newInstance("", "")).commit();
        }
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {

    }
}
