/*
 * Splash screen that animates loading dots after a tip string, sets the
 * "isFirstInstrumentForTrade" preference and starts SplashPresenter. When the presenter reports a
 * loaded config, any icon URL is preloaded through Glide. After 2 seconds the screen moves to
 * "instrumentlist" when the "agree" preference is true, or to "agree" otherwise, and finishes with
 * a fade. A failed init only shows a message, and the screen stays.
 */
package com.obverex.infinytrade.view.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.ConfigModel;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.Prefs;
import com.bumptech.glide.Glide;
import com.obverex.infinytrade.view.Logger2;
import com.obverex.infinytrade.view.StatusBarUtils;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.SplashContract;
import com.obverex.infinytrade.view.SplashPresenter;
import androidx.annotation.Nullable;

public class SplashActivity extends BaseActivity<SplashContract.Presenter> implements SplashContract.View {


    public static final String TAG = SplashActivity.class.getSimpleName();
    @BindView(R.id.iv_splash_bg)
    ImageView imageView;
    @BindView(R.id.tv_splash_tip)
    TextView tvTip;
    /**
     * Frames picked by the animator value modulo their count, each padded to five characters.
     */
    public String[] loadingDots = new String[]{"     ", ".    ", ". .  ", ". . ."};
    public ValueAnimator dotsAnimator;

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        Prefs.putBoolean(this, "isFirstInstrumentForTrade", true);
        new SplashPresenter(this);
        presenter.start();
    }

    @Override
    public void onInitStart() {

    }

    @Override
    public void onConfigLoaded(ConfigModel config) {
        // The preload only warms Glide's cache; navigation goes ahead whether or not an icon is
        // set.
        if (!StringUtils.isEmpty(config.getIcon())) {
            Glide.with(this).load(config.getIcon()).preload();
        }
        navigateNext();
    }

    public void navigateNext() {
        // The delay is posted on the content view. The runnable finishes the activity and then
        // calls overridePendingTransition, which applies the fade animations to that finish.
        getWindow().getDecorView().findViewById(android.R.id.content).postDelayed(new Runnable() {
            @Override
            public void run() {
                String page = Prefs.getBoolean3(SplashActivity.this, "agree") ? "instrumentlist" : "agree";
                navigateTo(page);
                finish();
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        }, 2000);
    }

    @Override
    public void onInitFailed() {
        Logger2.show(getString(R.string.initialization_failure));
    }

    @Override
    public void onInitEnd() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the infinite repeat, which would otherwise keep writing to tvTip.
        if (dotsAnimator != null) {
            dotsAnimator.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: 请求权限");
    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        super.onPreCreateHook(savedInstanceState);
        // 创建动画
        dotsAnimator = ValueAnimator.ofInt(0, 4);
        dotsAnimator.setDuration(1000);
        dotsAnimator.setRepeatCount(ValueAnimator.INFINITE);

        dotsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                String loadingText = getString(R.string.init_tip) + loadingDots[value % loadingDots.length];
                tvTip.setText(loadingText);
            }
        });

        dotsAnimator.start();
    }
}
