/*
 * Runs a Wi-Fi check screen. initData creates the device list and asks the view model to scan, and
 * the scan-result LiveData appends into that list. The animation LiveData switches between the
 * scanning panel and the result panel. A start tap first passes a payment gate and a
 * location-permission check before the view model starts the animation. When the animation ends,
 * endSacnning picks an outcome from the size of the collected list and shows a matching dialog.
 * isScanning is the shared flag that stops a second start tap while a run is in progress.
 */
package com.hc.camreatc.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hc.camreatc.APPConfig;
import com.hc.camreatc.R;
import com.hc.camreatc.base.BaseFragment;
import com.hc.camreatc.bean.ScanDevice;
import com.hc.camreatc.ui.viewmodel.WifiViewModel;
import com.hc.camreatc.utils.JumpUtils;
import com.hc.camreatc.utils.NetworkUtil;
import com.hc.camreatc.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class WifiFragment extends BaseFragment<WifiViewModel> {
    @BindView(R.id.tv_scanning_prompt)
    TextView tvScanningPrompt;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.iv_result)
    AppCompatImageView ivResult;
    @BindView(R.id.tv_view_wifi)
    TextView tvViewWifi;
    @BindView(R.id.tv_sacnn_result_prompt)
    TextView tvSacnnResultPrompt;
    @BindView(R.id.tv_end_scanning)
    TextView tvEndScanning;
    @BindView(R.id.tv_go_use)
    TextView tvGoUse;
    @BindView(R.id.tv_scanning_state)
    TextView tvScanState;
    @BindView(R.id.ll_scanning_result)
    LinearLayout llScanningResult;
    @BindView(R.id.rl_scanning)
    RelativeLayout rlScanning;
    private CustomDialog customDialog;
    /**
     * Bundle keys used by newInstance to store the two strings and by onCreate to read them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Collects every device emitted by the scan-result LiveData. Its size picks the branch in
     * endSacnning, and it is the list handed to the device list screen.
     */
    private ArrayList<ScanDevice> list;
    /**
     * True between startSacnning and endSacnning. onViewClicked reads it so that a start tap
     * during a run does not call startAnimation again.
     */
    private boolean isScanning;

    /**
     * Puts both strings in the arguments bundle rather than in fields, so onCreate can read them
     * back when the fragment is recreated.
     */
    public static WifiFragment newInstance(String param1, String param2) {
        WifiFragment fragment = new WifiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_wifi;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments are null when the fragment is built without newInstance; both fields then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    protected void initView(View parent, @Nullable Bundle savedInstanceState) {
        // Starts in the idle state, showing the same prompt text that endSacnning restores.
        isScanning = false;
        tvScanState.setText("点击WIFI检测");
    }

    @Override
    protected void initData() {
        // The list must exist before the scan-result observer fires, because that observer calls
        // addAll on it. A null list there would throw.
        list = new ArrayList<>();
        viewModel.startScan();
    }

    @Override
    protected void initViewModel() {
        // Each emission is appended rather than replacing the list. After emissions of 3 and then
        // 2 devices, the list holds 5.
        viewModel.getScanResult().observe(this, list -> {
            this.list.addAll(list);
        });

        // true enters the scanning state; false ends it and shows the result for the list gathered
        // so far.
        viewModel.animationLiveData.observe(this, isAnimation -> {
            if (isAnimation) {
                startSacnning();
            } else {
                endSacnning();
            }

        });
    }


    @OnClick({R.id.iv_start_scanning, R.id.tv_view_wifi, R.id.tv_end_scanning, R.id.tv_go_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start_scanning:
                // On a paid build, users who are not VIP are sent to the payment screen and
                // nothing else happens.
                if (APPConfig.isToll() && !APPConfig.isVip()) {
                    JumpUtils.goPay();
                    return;
                }

                // Without fine location the scan does not start here. The dialog's confirm button
                // calls initPermissions, which starts the animation itself once the permission is
                // granted.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }

                if (!isScanning) {
                    viewModel.startAnimation();
                }
                break;
            case R.id.tv_view_wifi:
                if (list == null || list.size() == 0) {
                    ToastUtils.showToast("暂无网络设备");
                    return;
                }

                JumpUtils.goDeviceList(list);
                break;
            case R.id.tv_end_scanning:
                // Returns from the result panel to the scanning panel. The collected list is kept,
                // so later scan results add to it.
                llScanningResult.setVisibility(View.GONE);
                rlScanning.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_go_use:
                JumpUtils.goHowUse();
                break;
        }
    }

    /**
     * RxPermissions emits one boolean that is true only if every requested permission is granted.
     * Only then is the animation started; otherwise a toast is shown.
     */
    private void initPermissions(String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissions)
                .subscribe(granted -> {
                    if (granted) {//申请成功
                        viewModel.startAnimation();
                    } else {
                        ToastUtils.showToast("用户没有授权，此功能不能使用");
                    }
                });
    }


    /**
     * Hides the scanning texts, swaps the scanning panel for the result panel and fills the result
     * from the list size.
     */
    private void endSacnning() {
        tvScanState.setText("点击WIFI检测");
        isScanning = false;
        tvWifi.setVisibility(View.INVISIBLE);
        tvScanningPrompt.setVisibility(View.INVISIBLE);
        llScanningResult.setVisibility(View.VISIBLE);
        rlScanning.setVisibility(View.GONE);
        // Two or fewer entries take the "ok" branch with its image, text and dialog. With 5
        // entries, the other branch puts 5 in the prompt, restyles tvViewWifi and opens the result
        // dialog.
        if (list.size() <= 2) {
            Glide.with(this).load(R.drawable.ic_wifi_scanner_ok_result).into(ivResult);
            tvSacnnResultPrompt.setText("当前网络未检测出可疑设备");
            tvSacnnResultPrompt.setTextColor(ContextCompat.getColor(getActivity(), R.color.color66FFFFFF));
            tvViewWifi.setText("探测完成");
            tvViewWifi.setTextColor(ContextCompat.getColor(getActivity(), R.color.color03F4AF));
            showNotDeviseDialog();
        } else {
            tvSacnnResultPrompt.setText("当前网络检测出" + list.size() + "个网络设备");
            tvSacnnResultPrompt.setTextColor(ContextCompat.getColor(getActivity(), R.color.color66FFFFFF));
            tvViewWifi.setText("查看设备列表");
            tvViewWifi.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            tvViewWifi.setBackgroundResource(R.drawable.shape_matrix_wifi_tv_result_error_bac);
            Glide.with(this).load(R.drawable.ic_wifi_scanner_error_result).into(ivResult);
            showScanningResultdialog();
        }
    }

    private void startSacnning() {
        tvScanState.setText("检测中...");
        isScanning = true;
        // Removes every double-quote character, so a name reported as "Home" with quotes is shown
        // as Home.
        String netName = NetworkUtil.getNetName(getActivity()).replaceAll("\"", "");
        tvWifi.setText("当前连接的网络：" + netName);
        tvScanningPrompt.setVisibility(View.VISIBLE);
        tvWifi.setVisibility(View.VISIBLE);
        tvScanningPrompt.setVisibility(View.VISIBLE);
    }

    private void showNotDeviseDialog() {
        // The dialog is stored in customDialog, and the confirm listener dismisses it through that
        // field. A later dialog written to the same field would be the one dismissed.
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_wifi_result_ok, (dialog, v) -> {
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                customDialog.doDismiss();
            });
        });
    }

    private void showScanningResultdialog() {
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_wifi_result_error, (dialog, v) -> {
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {

                // The list is read when confirm is tapped, not when the dialog opens.
                if (list == null || list.size() == 0) {
                    ToastUtils.showToast("暂无网络设备");
                } else {
                    JumpUtils.goDeviceList(list);
                }
                customDialog.doDismiss();
            });
        });
    }

    /**
     * Explains why location is needed. Confirm starts the runtime request through initPermissions
     * and then closes the dialog.
     */
    private void showApplyForPermissions() {
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_sing_defult_ok, (dialog, v) -> {
            TextView tvPrompt = v.findViewById(R.id.tv_prompt);
            TextView tvConfrim = v.findViewById(R.id.tv_comfirm);
            ((TextView) v.findViewById(R.id.tv_title)).setText("权限申请");
            tvPrompt.setText("使用摄像头探测功能需要开扫描是否有隐藏wifi，使用此功能需要使用定位功" +
                    "能，是否开启");
            tvConfrim.setText("立即开启");

            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                initPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
                customDialog.doDismiss();
            });
        });
    }
}
