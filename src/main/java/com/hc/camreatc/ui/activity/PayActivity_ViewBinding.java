/*
 * ButterKnife binding for PayActivity: it looks up the name and price TextViews and wires the pay
 * view to onViewClicked through a debouncing listener. unbind clears the fields and removes the
 * listener, and a null target marks the bindings as already cleared.
 */
package com.hc.camreatc.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.camreatc.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View tvPayView;

  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPayView = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    // Debounced, so rapid repeat taps are dropped until the listener enables itself again.
    tvPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvPrice = null;

    // The listener holds the target, so removing it stops the view from calling into a released
    // activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
