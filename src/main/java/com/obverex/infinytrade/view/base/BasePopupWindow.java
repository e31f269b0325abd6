/*
 * Base for anchored popups. The constructor reads the current account from ThemeManager, inflates
 * the layout a subclass supplies and binds the optional arrow views. It then configures the window
 * and reports the account once through onAccountChanged. showAnchored asks PopupPositionHelper for
 * an above flag and an x/y position, shifts that position by the given offsets and shows the popup
 * there. Once the content view has laid out, it shows the arrow that matches the flag. setAccount
 * stores a new account and sends the same onAccountChanged notification again.
 */
package com.obverex.infinytrade.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.PopupPositionHelper;
import com.obverex.infinytrade.view.ThemeManager;
import androidx.annotation.Nullable;

public class BasePopupWindow extends PopupWindow {

    public Context context;
    /**
     * Inflated once in the constructor and reused as the window content for every show.
     */
    public View contentView;
    /**
     * Optional: the binding leaves these null when the layout has no arrow ids, and
     * setArrowVisibility checks for that.
     */
    @Nullable
    @BindView(R.id.tv_arrow_up)
    TextView tvArrowUp;
    @Nullable
    @BindView(R.id.tv_arrow_down)
    TextView tvArrowDown;
    public String account;

    /**
     * getLayoutId, and onAccountChanged through init, are called from this constructor, so
     * subclass overrides run before the subclass's own field initializers.
     */
    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        account= ThemeManager.getInstance().getCurrentAccount();
        this.contentView = View.inflate(this.context, this.getLayoutId(), null);
        ButterKnife.bind(this, contentView);
        init();
    }

    /**
     * Returns 0 here, which names no layout, so a subclass must override it for the inflate in the
     * constructor to succeed.
     */
    public int getLayoutId() {
        return 0;
    }

    public String getAccount() {
        return account;
    }

    public void init() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Transparent so only the inflated layout is drawn; with focusable and outside-touchable
        // set, a touch outside the window dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);
        //初次的赋值
        onAccountChanged(getAccount());
    }

    /**
     * Stores first so getAccount already returns the new value inside onAccountChanged.
     */
    public void setAccount(String account) {
        this.account = account;
        refreshAccount(account);
    }

    public void onAccountChanged(String account) {

    }

    /**
     * 根据锚定控件的位置判断需要显示的布局及箭头显示
     *
     * @param anchor  the anchor
     * @param offsetX shift to the left in px
     * @param offsetY shift away from the anchor in px
     */
    public void showAnchored(final View anchor, int offsetX, int offsetY) {
        // The flag decides which arrow shows and the sign of the vertical offset.
        final boolean above = PopupPositionHelper.computePosition(anchor, contentView).first;
        // Arrows are set only after the content view has laid out, and the listener removes itself
        // so it runs once per call.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                applyArrowVisibility(BasePopupWindow.this, above);
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Example: position {100, 400}, offsetX 10 and offsetY 20 give {90, 420} when above is
        // true and {90, 380} when it is false.
        int xAndY[] = PopupPositionHelper.computePosition(anchor, contentView).second;
        xAndY[0] -= offsetX;
        if (above) {
            xAndY[1] += offsetY;
        }else {
            xAndY[1] -= offsetY;
        }
        // With TOP | START gravity the x and y are offsets from the top-left of the anchor's
        // window.
        showAtLocation(anchor, Gravity.TOP | Gravity.START, xAndY[0], xAndY[1]);
    }

    /**
     * 账户改变时更新显示
     *
     * @param account 新账户
     */
    public void refreshAccount(String account) {
        onAccountChanged(account);
    }

    /*
     * Show arrow
     * above ，arrow down
     * below ，arrow up
     */
    public static void applyArrowVisibility(BasePopupWindow popupWindow, boolean above) {
        popupWindow.setArrowVisibility(above);
    }

    /**
     * Show arrow
     * above ，arrow down
     * below ，arrow up
     *
     * @param above  anchorView is above
     */
    private void setArrowVisibility(boolean above) {
        //no arrow in layout
        if (tvArrowUp == null || tvArrowDown == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the hidden arrow's space, so the layout size is the
        // same for either flag value.
        tvArrowUp.setVisibility(above ? View.INVISIBLE : View.VISIBLE);
        tvArrowDown.setVisibility(above ? View.VISIBLE : View.INVISIBLE);
    }
}
