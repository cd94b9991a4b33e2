/*
 * Loads the product on start through PayViewModel.queryProduct and fills in the name and price
 * when it arrives. A tap on pay sends the loaded product to PayViewModel.pay, and the status it
 * posts decides the outcome: an error shows the server's message, an unpaid order shows a toast
 * and a paid one takes the success path. Both observers are tied to this activity's lifecycle, so
 * values posted after it is destroyed are not delivered.
 */
package com.hc.camreatc.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.camreatc.R;
import com.hc.camreatc.base.BaseActivity;
import com.hc.camreatc.event.PaySuccessEvent;
import com.hc.camreatc.net.res.ProductRes;
import com.hc.camreatc.ui.viewmodel.PayViewModel;
import com.hc.camreatc.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Pay screen for non-VIP users: shows the product and pays for it. A paid order makes the user
 * VIP, posts PaySuccessEvent and closes the screen.
 */
public class PayActivity extends BaseActivity<PayViewModel> {
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * null until queryProduct answers, and paying waits for it.
     */
    private ProductRes product;

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewModel() {
        viewModel.productLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                product = response.getData();
                tvProductName.setText(product.productName);
                // The price goes through double-to-string after the yuan sign, e.g. 9.9 shows as
                // ￥9.9.
                tvPrice.setText("￥" + product.price);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.orderStatusLiveData.observe(this, response -> {
            if (!response.isSuccess()) {
                ToastUtils.showToast(response.getMessage());
            } else if (response.getData().paid) {
                ToastUtils.showToast("支付成功");
                // PayViewModel has already stored the VIP flag before posting, so subscribers read
                // the new state.
                EventBus.getDefault().post(new PaySuccessEvent());
                finish();
            } else {
                ToastUtils.showToast("订单未支付");
            }
        });
    }

    @Override
    protected void initData() {
        viewModel.queryProduct();
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        if (product == null) {
            ToastUtils.showToast("商品加载中");
            return;
        }
        // Each tap starts a new request; after the first order exists, later taps only ask for its
        // status again.
        viewModel.pay(product);
    }
}
