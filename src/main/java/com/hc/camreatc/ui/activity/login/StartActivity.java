/*
 * Start screen that decides where the app goes first. A stored first_enter flag, defaulting to
 * true, marks the first launch; it then shows an agreement dialog that cannot be cancelled.
 * Confirming saves the flag as false, requests camera and fine-location permissions and
 * initialises UMConfigure; cancelling finishes the activity. After confirming, and on later
 * launches, login() either logs in with saved credentials through LoginViewModel or opens the
 * login screen. The loginLiveData observer then chooses between the main screen and the login
 * screen.
 */
package com.hc.camreatc.ui.activity.login;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hc.camreatc.APPConfig;
import com.hc.camreatc.R;
import com.hc.camreatc.base.BaseActivity;
import com.hc.camreatc.ui.viewmodel.LoginViewModel;
import com.hc.camreatc.utils.AppInfoUtils;
import com.hc.camreatc.utils.JumpUtils;
import com.hc.camreatc.utils.SPUtils;
import com.hc.camreatc.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.commonsdk.UMConfigure;

public class StartActivity extends BaseActivity<LoginViewModel> {
    private String[] permissions;
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView(Bundle bundle) {
        permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        //第一次进该页面的时候需要显示一个协议的dialog，同意之后进到下一页面
        boolean first_enter = (boolean) SPUtils.getParam("first_enter", true);
        // The flag flips to false only when the dialog is confirmed, so cancelling leaves it true
        // and the dialog shows again next time.
        if (first_enter) {
            showUserXieyiDialog();
        } else {
            login();
        }
    }

    private void showUserXieyiDialog() {

        customDialog = CustomDialog.show(this, R.layout.dialog_user_xieyi,
                (dialog, rootView) -> {
                        rootView.findViewById(R.id.xieyi).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.goWeb(0,false);
                            }
                        });
                        rootView.findViewById(R.id.yinsi).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.goWeb(1,false);
                            }
                        });
                        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // customDialog is assigned from CustomDialog.show before any
                                // button can be tapped, so it is already set when these listeners
                                // run.
                                customDialog.doDismiss();
                                activity.finish();
                            }
                        });
                        rootView.findViewById(R.id.tv_comfirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.doDismiss();
                                // Permissions are requested before the flag is saved, but the flag
                                // is saved whatever the user answers.
                                initPermissions(permissions);
                                //保存起来
                                SPUtils.setParam("first_enter", false);
                                //预初始化
                                UMConfigure.preInit(StartActivity.this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"));
                                UMConfigure.init(StartActivity.this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"),
                                        UMConfigure.DEVICE_TYPE_PHONE, "");
                            }
                        });

                });
        // Turns off cancelling, leaving the cancel and confirm buttons as the ways out of the
        // dialog.
        customDialog.setCanCancel(false);
    }


    private void initPermissions(String... permissions) {
        // An empty list skips the request and goes straight to login(); the shown caller always
        // passes two permissions.
        if (permissions.length == 0) {
            login();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // With several permissions, RxPermissions emits one result that is true only if all were
        // granted. Both outcomes continue to login(), so a refusal does not block startup.
        rxPermissions.request(permissions).subscribe(granted -> {
            if (granted) {
                login();
            } else {
                login();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        // A failed automatic login shows the message and opens the login screen.
        viewModel.loginLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                JumpUtils.goMain();
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
                JumpUtils.goLogin();
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void login() {
        String userName = APPConfig.getUserName();
        String userPassword = APPConfig.getUserPassword();
        // If either value is missing, for example no saved password, the network call is skipped
        // and the login screen opens directly.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPassword)) {
            JumpUtils.goLogin();
            finish();
        } else {
            // The result comes back through the loginLiveData observer, which finishes this screen
            // on either outcome.
            viewModel.login(userName, userPassword);
        }
    }
}
