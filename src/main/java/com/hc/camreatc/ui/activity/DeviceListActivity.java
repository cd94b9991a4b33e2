/*
 * Shows the scan result from the Intent as one text row per device, with its IP, MAC and maker, in
 * a plain ArrayAdapter. The list is read once in initView, and the view model and data hooks do
 * nothing.
 */
package com.hc.camreatc.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.hc.camreatc.R;
import com.hc.camreatc.base.BaseActivity;
import com.hc.camreatc.base.BaseViewModel;
import com.hc.camreatc.bean.ScanDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the devices of the scan, handed over as the Parcelable list LIST.
 */
public class DeviceListActivity extends BaseActivity<BaseViewModel> {
    public static final String LIST = "list";

    @BindView(R.id.lv_device)
    ListView lvDevice;

    @Override
    protected int layoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        List<String> rows = new ArrayList<>();
        // Reads the list that JumpUtils.goDeviceList puts under LIST, keeping its order.
        for (ScanDevice device : getIntent().<ScanDevice>getParcelableArrayListExtra(LIST)) {
            // Each row spans three lines, split by \n: the IP, then the MAC, then the maker.
            rows.add("IP：" + device.ip + "\nMAC：" + device.mac + "\n厂商：" + device.orgName);
        }
        lvDevice.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {

    }
}
