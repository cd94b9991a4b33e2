/*
 * Keeps the single Application instance in a static field from onCreate on, so code without a
 * context of its own can reach one through getContext.
 */
package com.hc.camreatc;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Named in the manifest, so it is created before any screen: it initialises ARouter, which
 * BaseActivity and BaseFragment call, and keeps the context that the utils use.
 */
public class App extends Application {
    private static App context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first; getContext returns null until this line has run.
        context = this;
        ARouter.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
