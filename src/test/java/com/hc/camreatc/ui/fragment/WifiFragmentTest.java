/*
 * setUp grants fine location and fakes the Wi-Fi connection through Robolectric shadows. open
 * writes the neighbour table to a temporary file and points WifiViewModel at it through a system
 * property. It then builds MainActivity and waits for the view model's first result. scan clicks
 * start, checks the in-progress texts, and advances the clock by the animation length so the
 * result shows. The tests cover more than two devices, exactly two, a non-VIP user sent to pay,
 * and a denied permission requested through a dialog.
 */
package com.hc.camreatc.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.hc.camreatc.R;
import com.hc.camreatc.Support;
import com.hc.camreatc.bean.ScanDevice;
import com.hc.camreatc.ui.activity.DeviceListActivity;
import com.hc.camreatc.ui.activity.MainActivity;
import com.hc.camreatc.ui.activity.PayActivity;
import com.hc.camreatc.ui.activity.WebActivity;
import com.hc.camreatc.ui.viewmodel.WifiViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The scan on a Wi-Fi at 127.0.0.1/24, reading a neighbour table that each test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiFragmentTest {
    /**
     * Rows follow the kernel's ARP table columns: IP, HW type, flags, MAC, mask, device. The tests
     * expect the first two MAC prefixes to resolve to named vendors and the third to none.
     */
    private static final String HIKVISION = "127.0.0.2 0x1 0x2 04:03:12:aa:bb:01 * wlan0";
    private static final String XIAOMI = "127.0.0.3 0x1 0x2 00:9e:c8:aa:bb:02 * wlan0";
    private static final String UNKNOWN = "127.0.0.4 0x1 0x2 02:00:00:aa:bb:03 * wlan0";
    /**
     * Flags 0x0 and an all-zero MAC: the scan leaves this row out, which is why four rows give
     * three devices.
     */
    private static final String INCOMPLETE = "127.0.0.5 0x1 0x0 00:00:00:00:00:00 * wlan0";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Support.server();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID carries quotes as Android reports it; the screen must show it without them.
        shadowOf(info).setSSID("\"Hotel\"");
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo holds the address as a little-endian int, so bytes 7F 00 00 01 from the low end
        // read 127.0.0.1.
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0x00FFFFFF;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
    }

    private WifiFragment open(String... rows) throws Exception {
        File table = File.createTempFile("arp", ".txt");
        table.deleteOnExit();
        // A header line goes first, as in the kernel table, ahead of the test's rows.
        ArrayList<String> lines = new ArrayList<>(Arrays.asList("IP address HW type Flags HW address Mask Device"));
        lines.addAll(Arrays.asList(rows));
        Files.write(table.toPath(), lines);
        // Set before the activity is built, so the scan made on opening reads this test's file.
        System.setProperty(WifiViewModel.ARP_PROPERTY, table.getPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WifiFragment fragment = (WifiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        WifiViewModel viewModel = ViewModelProviders.of(fragment).get(WifiViewModel.class);
        // The opened screen produces a first result without any click; waiting for it keeps that
        // result from racing the test's own scan.
        Support.await(() -> viewModel.getScanResult().getValue() != null);
        return fragment;
    }

    private static void scan(WifiFragment fragment) {
        Support.click(fragment.getView().findViewById(R.id.iv_start_scanning));
        assertEquals("检测中...", fragment.tvScanState.getText().toString());
        assertEquals("当前连接的网络：Hotel", fragment.tvWifi.getText().toString());
        // Advances Robolectric's clock by the animation length, so the posts delayed by it run and
        // the result appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WifiViewModel.ANIMATION_DURATION));
    }

    @Test
    public void moreThanTwoDevicesShowTheErrorResultAndTheList() throws Exception {
        // VIP, so the click scans instead of opening PayActivity.
        Support.signIn(true);
        WifiFragment fragment = open(HIKVISION, XIAOMI, UNKNOWN, INCOMPLETE);
        scan(fragment);
        assertEquals("当前网络检测出3个网络设备", fragment.tvSacnnResultPrompt.getText().toString());
        // Confirm in the result dialog opens the device list, carrying the devices as a parcelable
        // list.
        Support.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm));
        Intent intent = Support.nextStarted();
        ArrayList<ScanDevice> devices = intent.getParcelableArrayListExtra(DeviceListActivity.LIST);
        // MACs come back upper-cased, with the vendor found for their prefix.
        assertEquals("ScanDevice{mac='04:03:12:AA:BB:01', ip='127.0.0.2', orgName='Hangzhou Hikvision Digital Technology Co.,Ltd.'}",
                devices.get(0).toString());
        assertEquals("未知厂商", devices.get(2).orgName);
        ListView list = Robolectric.buildActivity(DeviceListActivity.class, intent).setup().get().findViewById(R.id.lv_device);
        assertEquals(3, list.getCount());
        // Each list row is three lines: IP, MAC and vendor.
        assertEquals("IP：127.0.0.3\nMAC：00:9E:C8:AA:BB:02\n厂商：Xiaomi Communications Co Ltd", list.getItemAtPosition(1));
    }

    @Test
    public void twoDevicesShowTheOkResult() throws Exception {
        Support.signIn(true);
        WifiFragment fragment = open(HIKVISION, XIAOMI);
        scan(fragment);
        // Two devices still count as none suspicious; more than two give the error result.
        assertEquals("当前网络未检测出可疑设备", fragment.tvSacnnResultPrompt.getText().toString());
        assertEquals("探测完成", fragment.tvViewWifi.getText().toString());
        // Ending the scan brings the scanning panel back.
        Support.click(fragment.tvEndScanning);
        assertEquals(View.VISIBLE, fragment.rlScanning.getVisibility());
        Support.click(fragment.tvGoUse);
        assertEquals(WebActivity.TYPE_HOW_USE, Support.nextStarted().getIntExtra(WebActivity.TYPE, -1));
    }

    @Test
    public void nonVipUserGoesToPayAndAnEmptyListToasts() throws Exception {
        Support.signIn(false);
        WifiFragment fragment = open();
        Support.click(fragment.getView().findViewById(R.id.iv_start_scanning));
        // A non-VIP user is sent to PayActivity instead of scanning.
        assertEquals(PayActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
        Support.click(fragment.tvViewWifi);
        // The table has no rows, so viewing the devices only toasts.
        Support.awaitToast("暂无网络设备");
    }

    @Test
    public void withoutLocationPermissionTheDialogAsksForIt() throws Exception {
        // Denied before open, so the start click must ask for the permission first.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Support.signIn(true);
        WifiFragment fragment = open();
        Support.click(fragment.getView().findViewById(R.id.iv_start_scanning));
        // getRootView climbs from the title to the dialog's whole layout, so its confirm button
        // can be found.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title).getRootView();
        assertEquals("权限申请", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        Support.click(dialog.findViewById(R.id.tv_comfirm));
        PermissionsRequest request = shadowOf(fragment.getActivity()).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Robolectric doesn't answer the request itself, so the grant is fed by hand; the idle
        // then lets the scan begin.
        fragment.getActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("检测中...", fragment.tvScanState.getText().toString());
    }
}
