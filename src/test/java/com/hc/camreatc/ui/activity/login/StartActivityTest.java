/*
 * Covers StartActivity's two launch paths. While first_enter is unset, an agreement dialog
 * appears. Confirm clears the flag, asks for camera and fine location, and opens login even when
 * both are denied; the dialog's links open matching WebActivity pages, and cancel finishes. With
 * first_enter false and a stored user, the screen logs in by itself: MainActivity on success, or
 * the server's message toasted and login opened on failure.
 */
package com.hc.camreatc.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.hc.camreatc.APPConfig;
import com.hc.camreatc.R;
import com.hc.camreatc.Support;
import com.hc.camreatc.ui.activity.MainActivity;
import com.hc.camreatc.ui.activity.WebActivity;
import com.hc.camreatc.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        Support.server();
    }

    @Test
    public void firstLaunchConfirmAsksPermissionsThenOpensLogin() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The latest dialog is the agreement dialog that StartActivity showed during setup.
        Support.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(request.requestedPermissions));
        // The default true would come back only if the flag were unset, so false shows confirm
        // wrote it.
        assertFalse((boolean) SPUtils.getParam("first_enter", true));
        int denied = PackageManager.PERMISSION_DENIED;
        // Robolectric records the request but doesn't answer it, so the result is fed by hand. Two
        // denials still lead to login.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied});
        assertEquals(LoginActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementLinksOpenThePagesAndCancelCloses() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The index matches WebActivity's TYPE: xieyi is 0 and yinsi 1, and the titles follow the
        // same order.
        int[] links = {R.id.xieyi, R.id.yinsi};
        String[] titles = {"软件协议", "隐私政策"};
        for (int type = 0; type < 2; type++) {
            Support.click(dialog.findViewById(links[type]));
            Intent intent = Support.nextStarted();
            assertEquals(type, intent.getIntExtra(WebActivity.TYPE, -1));
            // The captured intent is replayed into a real WebActivity to check its title, and that
            // its content begins with that title.
            WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(titles[type], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(((TextView) page.findViewById(R.id.tv_content)).getText().toString().startsWith(titles[type]));
        }
        Support.click(dialog.findViewById(R.id.tv_cancel));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchLogsInWithTheStoredUser() throws Exception {
        Support.signIn(false);
        SPUtils.setParam("first_enter", false);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Robolectric clears the latest dialog between tests, so null shows this launch showed
        // none.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedAutomaticLoginToastsTheServerMessageAndOpensLogin() throws Exception {
        // The name was never registered and the token is empty, so the automatic login fails with
        // the wrong-credentials message.
        APPConfig.saveUser("nobody" + System.nanoTime(), "secret", "", false);
        SPUtils.setParam("first_enter", false);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Support.awaitToast("用户名或密码错误");
        assertEquals(LoginActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
