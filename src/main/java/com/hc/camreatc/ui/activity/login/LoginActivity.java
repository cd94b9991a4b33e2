/*
 * Login screen: it turns the two bracketed titles in the agreement text into coloured, tappable
 * links, checks that name and password are filled in, and hands them to LoginViewModel. The
 * outcome comes back asynchronously through loginLiveData. On success its observer opens the main
 * screen and closes this one; otherwise it shows the response message. LoginActivity_ViewBinding
 * wires up the annotated fields and the click handler.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.camreatc.R;
import com.hc.camreatc.base.BaseActivity;
import com.hc.camreatc.ui.viewmodel.LoginViewModel;
import com.hc.camreatc.utils.JumpUtils;
import com.hc.camreatc.utils.ToastUtils;

public class LoginActivity extends BaseActivity<LoginViewModel> {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;
    @BindView(R.id.tv_read_protocol)
    TextView tvReadProtocol;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle bundle) {
        // The resource must contain both bracketed titles; if one is missing, indexOf gives -1 and
        // setSpan rejects the negative start.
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
        // Each title, brackets included, is six characters long, so a title found at index 4 is
        // spanned over 4 to 10, end exclusive.
        int end = index + 6;
        sps.setSpan(clickableSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // All spans go onto the same builder, and each setText shows the stage reached so far;
        // only the final setText shows both links with both colours.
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
        viewModel.loginLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // finish removes this screen from the back stack, so Back from the main screen
                // does not return here.
                JumpUtils.goMain();
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }


    @OnClick({R.id.tv_login, R.id.tv_registered})
    public void onViewClicked(View view) {
        // Clicks arrive through the debouncing listeners set in LoginActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_registered:
                //注册
                JumpUtils.goRegistered();
                break;
            default:break;
        }
    }

    private void login() {
        String name = etName.getText().toString();
        String password = etPassword.getText().toString();
        // Only emptiness is checked, so whitespace-only input passes; the first empty field gets
        // its toast and nothing is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("不能输入空用户名");
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("不能输入空密码");
            return;
        }else {
            // No result is returned here; the response arrives later through the loginLiveData
            // observer set in initViewModel.
            viewModel.login(name,password);
        }
    }
}
