/*
 * Registration screen built like the login screen: the agreement text gets two tappable, coloured
 * titles. The entered name and password go to LoginViewModel.registered only after the agreement
 * checkbox is ticked. The result returns through registeredLiveData, whose observer closes this
 * screen on success and shows the response message otherwise. ButterKnife.bind attaches the fields
 * and the handlers for the register and back views through RegisteredActivity_ViewBinding.
 */
package com.hc.camreatc.ui.activity.login;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.camreatc.R;
import com.hc.camreatc.base.BaseActivity;
import com.hc.camreatc.ui.viewmodel.LoginViewModel;
import com.hc.camreatc.utils.JumpUtils;
import com.hc.camreatc.utils.ToastUtils;

public class RegisteredActivity extends BaseActivity<LoginViewModel> {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_read_protocol)
    TextView tvReadProtocol;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds against the window's decor view, so it finds the views only if the layout was set
        // during super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initView(Bundle bundle) {
        // The string must hold both bracketed titles, or indexOf returns -1 and setSpan rejects
        // the negative start.
        String textAgreement = getResources().getString(R.string.app_login_xieyi);
        tvReadProtocol.setText(textAgreement);
        SpannableStringBuilder sps = new SpannableStringBuilder();
        sps.append(textAgreement);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.goWeb(0,false);
            }
        };
        int index = textAgreement.indexOf("《软件协议》");
        // Each title is six characters with its brackets, so a title at index 11 is spanned over
        // 11 to 17, end exclusive.
        int end = index + 6;
        sps.setSpan(clickableSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same builder collects every span, and the last setText is the one that shows both
        // links and both colours.
        tvReadProtocol.setText(sps);

        sps.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorFF0C67FF)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //意思是 接收点击事件 如果不加上误认为是TextView
        tvReadProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvReadProtocol.setText(sps);


        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.goWeb(1,false);
            }
        };
        int index1 = textAgreement.indexOf("《隐私政策》");
        int end1 = index1 + 6;
        sps.setSpan(clickableSpan1, index1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReadProtocol.setText(sps);

        sps.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorFF0C67FF)), index1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //意思是 接收点击事件 如果不加上误认为是TextView
        tvReadProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvReadProtocol.setText(sps);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        viewModel.registeredLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // Success only closes the screen, returning to whatever lies below it on the back
                // stack; no login is started here.
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @OnClick({R.id.tv_registered, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_registered:
                registered();
                break;
            // iv_back has no field; it exists only as a click target wired in
            // RegisteredActivity_ViewBinding.
            case R.id.iv_back:
                finish();
                break;
            default:break;
        }
    }

    private void registered() {
        String name = etName.getText().toString();
        String password = etPassword.getText().toString();
        //注册
        if (!cbProtocol.isChecked()) {
            ToastUtils.showToast("请先阅读用户协议");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("不能输入空用户名");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("不能输入空密码");
        }else {
            // This call is asynchronous; the registeredLiveData observer set in initViewModel
            // handles the outcome.
            viewModel.registered(name,password);
        }
    }
}
