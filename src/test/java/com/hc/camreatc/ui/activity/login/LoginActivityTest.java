/*
 * Each test builds a screen with Robolectric, types into its fields, clicks through Support.click,
 * and waits for the toast or started activity that follows. The name field gives each test a fresh
 * user name, because the shared stub keeps registered users for the whole run. Tests that need an
 * existing account register it directly through the app's Retrofit service before the screen
 * opens.
 */
package com.hc.camreatc.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.hc.camreatc.APPConfig;
import com.hc.camreatc.Support;
import com.hc.camreatc.net.HttpApiService;
import com.hc.camreatc.net.HttpUtils;
import com.hc.camreatc.net.req.RegisterReq;
import com.hc.camreatc.ui.activity.MainActivity;
import com.hc.camreatc.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login and registration screens against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own name.
     */
    private final String name = "user" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        Support.server();
    }

    @Test
    public void loginChecksFieldsAndPasswordThenStoresTheUser() throws Exception {
        HttpUtils.getService(HttpApiService.class).register(new RegisterReq(name, "secret"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks run in order: empty name first, then empty password, then the server's answer
        // to a wrong password.
        Support.click(activity.tvLogin);
        Support.awaitToast("不能输入空用户名");
        activity.etName.setText(name);
        Support.click(activity.tvLogin);
        Support.awaitToast("不能输入空密码");
        activity.etPassword.setText("wrong");
        Support.click(activity.tvLogin);
        Support.awaitToast("用户名或密码错误");
        activity.etPassword.setText("secret");
        Support.click(activity.tvLogin);
        // A good login starts MainActivity and finishes the login screen. nextStarted polls
        // because the answer arrives off the main thread.
        assertEquals(MainActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(name, APPConfig.getUserName());
        assertEquals("secret", APPConfig.getUserPassword());
        // The token is the stub's generated one. vip is false because no order of this user was
        // paid.
        assertFalse(APPConfig.getToken().isEmpty());
        assertFalse(APPConfig.isVip());
    }

    @Test
    public void agreementLinksAndRegisterOpenTheirScreens() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned text = (Spanned) activity.tvReadProtocol.getText();
        // The agreement text holds exactly two clickable spans; index 0 and 1 open WebActivity
        // with TYPE 0 and 1.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (int type = 0; type < 2; type++) {
            // The span's onClick is called directly, so no touch event is needed.
            links[type].onClick(activity.tvReadProtocol);
            assertEquals(type, Support.nextStarted().getIntExtra(WebActivity.TYPE, -1));
        }
        Support.click(activity.tvRegistered);
        assertEquals(RegisteredActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerChecksAgreementAndFieldsThenRegisters() throws Exception {
        RegisteredActivity activity = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        activity.etName.setText(name);
        activity.etPassword.setText("secret");
        // Name and password are filled, yet the unchecked box still blocks: the agreement check
        // comes first.
        Support.click(activity.tvRegistered);
        Support.awaitToast("请先阅读用户协议");
        activity.cbProtocol.setChecked(true);
        // With the box checked, the empty-name check is reached next, then the empty-password one.
        activity.etName.setText("");
        Support.click(activity.tvRegistered);
        Support.awaitToast("不能输入空用户名");
        activity.etName.setText(name);
        activity.etPassword.setText("");
        Support.click(activity.tvRegistered);
        Support.awaitToast("不能输入空密码");
        activity.etPassword.setText("secret");
        Support.click(activity.tvRegistered);
        // A valid form registers with the stub and the screen finishes.
        Support.await(activity::isFinishing);
    }

    @Test
    public void takenNameToastsTheServerMessageAndBackFinishes() throws Exception {
        // Registered beforehand, so the form's name is taken. The different password shows the
        // stub rejects by name alone.
        HttpUtils.getService(HttpApiService.class).register(new RegisterReq(name, "secret"));
        RegisteredActivity activity = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        activity.cbProtocol.setChecked(true);
        activity.etName.setText(name);
        activity.etPassword.setText("other");
        Support.click(activity.tvRegistered);
        Support.awaitToast("用户名已存在");
        assertFalse(activity.isFinishing());
        // Back finishes the screen at once, so no wait is needed.
        Support.click(activity.findViewById(com.hc.camreatc.R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
