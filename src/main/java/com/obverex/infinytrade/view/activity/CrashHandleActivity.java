/*
 * A crash screen that shows the details of a crash carried in its intent and lets the user restart
 * or close the app. onPreCreateHook reads the CrashInfo and sets up the two buttons from it, and
 * finishes at once when there is none. onRestoreState hands the error-details text to a
 * CrashPresenter. In onViewClicked, the restart button's tag chooses between CrashUtil.restartApp
 * and CrashUtil.closeApp, and the details button opens a dialog that can copy the same text to the
 * clipboard.
 */
package com.obverex.infinytrade.view.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.CrashContract;
import com.obverex.infinytrade.view.CrashInfo;
import com.obverex.infinytrade.view.CrashPresenter;
import com.obverex.infinytrade.view.CrashUtil;
import com.obverex.infinytrade.view.base.BaseActivity;

public class CrashHandleActivity extends BaseActivity<CrashContract.Presenter> implements CrashContract.View {

    @BindView(R.id.btn_restart)
    TextView btnRestart;
    @BindView(R.id.btn_more_info)
    TextView btnMoreInfo;
    /**
     * Read from the intent in onPreCreateHook; onViewClicked passes it to restartApp or closeApp.
     */
    public CrashInfo crashInfo;

    @Override
    public void setBackgroundColorRes(int res) {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        new CrashPresenter(this);
        presenter.handleCrashLog(CrashUtil.getErrorDetails(this, this.getIntent()));
    }

    /**
     * 复制一份错误日志
     */
    public final void copyToClipboard() {
        String string = CrashUtil.getErrorDetails(this, this.getIntent());
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context
                .CLIPBOARD_SERVICE);
        // getSystemService can return null, in which case nothing is copied.
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("", string);
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_crash_handle;
    }

    @OnClick({R.id.btn_restart, R.id.btn_more_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_restart:
                // The tag is true only when onPreCreateHook saw restart enabled along with a
                // restart activity; an unset tag gives false, and the app is closed instead.
                boolean backToPrevious = Boolean.TRUE.equals(view.getTag());
                if (backToPrevious) {
                    CrashUtil.restartApp(this, crashInfo);
                } else {
                    CrashUtil.closeApp(this, crashInfo);
                }
                break;

            case R.id.btn_more_info:
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage(CrashUtil.getErrorDetails(this, this.getIntent()))
                        .setPositiveButton("关闭", null)
                        .setNeutralButton("拷贝到剪贴板", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //复制 错误日志
                                copyToClipboard();
                            }
                        })
                        .show();

                // The message view is looked up after show(), once the dialog's views exist; if it
                // is absent, the default text size stays.
                TextView textView = dialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 17);
                }
                break;
            default:
        }
    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        //验证
        crashInfo = CrashUtil.getCrashInfo(getIntent());
        // Without crash info the screen finishes and skips all button setup.
        if (crashInfo == null) {
            finish();
            return;
        }

        //点击重启按钮之后，重启app，而不是回到之前的activity
        if (crashInfo.isRestartEnabled() && crashInfo.getRestartActivity() != null) {
            // Both conditions must hold; otherwise the button keeps its layout text and has no
            // tag.
            btnRestart.setText("重启app");
            btnRestart.setTag(true);
        }

        //隐藏详细信息按钮
        if (!crashInfo.isShowDetails()) {
            btnMoreInfo.setVisibility(View.GONE);
        }
    }
}
