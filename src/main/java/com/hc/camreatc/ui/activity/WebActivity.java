/*
 * Reads a bundled text asset chosen by the TYPE extra and shows its title and content. TITLES and
 * FILES are indexed together, so a type must be valid in both: 0, 1 or TYPE_HOW_USE.
 */
package com.hc.camreatc.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.hc.camreatc.R;
import com.hc.camreatc.base.BaseActivity;
import com.hc.camreatc.base.BaseViewModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a bundled text: TYPE 0 the 软件协议, 1 the 隐私政策, TYPE_HOW_USE the how-to-use page.
 */
public class WebActivity extends BaseActivity<BaseViewModel> {
    public static final String TYPE = "type";
    public static final int TYPE_HOW_USE = 2;
    private static final String[] TITLES = {"软件协议", "隐私政策", "使用说明"};
    private static final String[] FILES = {"user_agreement.txt", "privacy_policy.txt", "how_use.txt"};

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no extra the type is 0, the 软件协议.
        int type = getIntent().getIntExtra(TYPE, 0);
        tvTitle.setText(TITLES[type]);
        try (InputStream in = getAssets().open(FILES[type])) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end; a blocking read into a non-empty buffer never returns 0,
            // so the loop ends only at the end of the file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoded once at the end, so multi-byte characters split across two reads stay whole.
            tvContent.setText(out.toString("UTF-8"));
        } catch (IOException e) {
            // A missing or unreadable asset ends the screen with an exception that names the file.
            throw new IllegalStateException(FILES[type], e);
        }
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {

    }
}
