/*
 * Shows a screen whose title and body text both come from the launching intent, read from its
 * "title" and "content" string extras.
 */
package com.obverex.infinytrade.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.brivevan.app.R;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.view.base.BaseActivity;

/**
 * 同意条款
 */
public class TermsConditionsActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_terms_conditions;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, so a caller that omits "title" or
        // "content" gets an empty title or empty body.
        setTitle(getIntent().getStringExtra("title"));
        tv_content.setText(getIntent().getStringExtra("content"));
    }
}
