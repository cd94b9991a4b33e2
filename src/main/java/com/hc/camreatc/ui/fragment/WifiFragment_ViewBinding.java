/*
 * Binds WifiFragment's views and clicks. The constructor looks up each required view by id in the
 * inflated source, casts it and assigns it to the fragment's field. For four ids it also attaches
 * a debouncing click listener that forwards to onViewClicked. unbind reverses this by clearing the
 * fields and removing the listeners, and it may run only once.
 */
package com.hc.camreatc.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.camreatc.R;

public class WifiFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private WifiFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners, even for
   * iv_start_scanning, which has no fragment field.
   */
  private View tvViewWifiView;
  private View tvEndScanningView;
  private View tvGoUseView;
  private View ivStartScanningView;

  @UiThread
  public WifiFragment_ViewBinding(final WifiFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent or the view is not of the given type. The quoted
    // description goes into that error message.
    target.tvScanningPrompt = Utils.findRequiredViewAsType(source, R.id.tv_scanning_prompt, "field 'tvScanningPrompt'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_view_wifi, "field 'tvViewWifi' and method 'onViewClicked'");
    target.tvViewWifi = Utils.castView(view, R.id.tv_view_wifi, "field 'tvViewWifi'", TextView.class);
    tvViewWifiView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSacnnResultPrompt = Utils.findRequiredViewAsType(source, R.id.tv_sacnn_result_prompt, "field 'tvSacnnResultPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_scanning, "field 'tvEndScanning' and method 'onViewClicked'");
    target.tvEndScanning = Utils.castView(view, R.id.tv_end_scanning, "field 'tvEndScanning'", TextView.class);
    tvEndScanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_use, "field 'tvGoUse' and method 'onViewClicked'");
    target.tvGoUse = Utils.castView(view, R.id.tv_go_use, "field 'tvGoUse'", TextView.class);
    tvGoUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScanState = Utils.findRequiredViewAsType(source, R.id.tv_scanning_state, "field 'tvScanState'", TextView.class);
    target.llScanningResult = Utils.findRequiredViewAsType(source, R.id.ll_scanning_result, "field 'llScanningResult'", LinearLayout.class);
    target.rlScanning = Utils.findRequiredViewAsType(source, R.id.rl_scanning, "field 'rlScanning'", RelativeLayout.class);
    // This view is looked up only for its click handler. The fragment stores no field for it.
    view = Utils.findRequiredView(source, R.id.iv_start_scanning, "method 'onViewClicked'");
    ivStartScanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WifiFragment target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are released. Code in
    // the fragment that runs after this point must not touch these fields.
    target.tvScanningPrompt = null;
    target.tvWifi = null;
    target.ivResult = null;
    target.tvViewWifi = null;
    target.tvSacnnResultPrompt = null;
    target.tvEndScanning = null;
    target.tvGoUse = null;
    target.tvScanState = null;
    target.llScanningResult = null;
    target.rlScanning = null;

    // Listener removal uses the stored views, because the fragment fields have already been nulled
    // above.
    tvViewWifiView.setOnClickListener(null);
    tvViewWifiView = null;
    tvEndScanningView.setOnClickListener(null);
    tvEndScanningView = null;
    tvGoUseView.setOnClickListener(null);
    tvGoUseView = null;
    ivStartScanningView.setOnClickListener(null);
    ivStartScanningView = null;
  }
}
