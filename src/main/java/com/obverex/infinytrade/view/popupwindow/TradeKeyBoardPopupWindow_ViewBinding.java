/*
 * Butter Knife binding for TradeKeyBoardPopupWindow. The constructor finds the six annotated views
 * in the source view, assigns them to the window's fields, and routes clicks on the hide icon and
 * the close text to onViewClicked. unbind reverses all of this.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BasePopupWindow_ViewBinding;
import androidx.annotation.UiThread;

public class TradeKeyBoardPopupWindow_ViewBinding extends BasePopupWindow_ViewBinding {
    public TradeKeyBoardPopupWindow target;

    /**
     * Holds the two clickable views so that unbind can remove their listeners.
     */
    public View view2131296540;
    public View view2131296983;

    @UiThread
    public TradeKeyBoardPopupWindow_ViewBinding(final TradeKeyBoardPopupWindow target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // mismatched layout fails here at bind time.
        target.rgOrderPriceType = Utils.findRequiredViewAsType(source, R.id.rg_order_price_type, "field 'rgOrderPriceType'", RadioGroup.class);
        target.radioButtonDSJ = Utils.findRequiredViewAsType(source, R.id.rb_order_price_type_dsj, "field 'radioButtonDSJ'", RadioButton.class);
        target.radioButtonPDJ = Utils.findRequiredViewAsType(source, R.id.rb_order_price_type_pdj, "field 'radioButtonPDJ'", RadioButton.class);
        target.radioButtonZXJ = Utils.findRequiredViewAsType(source, R.id.rb_order_price_type_last_price, "field 'radioButtonZXJ'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.iv_hide_keyboard, "field 'ivHideKeyboard' and method 'onViewClicked'");
        target.ivHideKeyboard = Utils.castView(view, R.id.iv_hide_keyboard, "field 'ivHideKeyboard'", ImageView.class);
        view2131296540 = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on a previous one, so a
        // quick double tap calls dismiss only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_keyboard_close, "field 'tvKeyboardClose' and method 'onViewClicked'");
        target.tvKeyboardClose = Utils.castView(view, R.id.tv_keyboard_close, "field 'tvKeyboardClose'", TextView.class);
        view2131296983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TradeKeyBoardPopupWindow target = this.target;
        // unbind may run only once; a second call throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgOrderPriceType = null;
        target.radioButtonDSJ = null;
        target.radioButtonPDJ = null;
        target.radioButtonZXJ = null;
        target.ivHideKeyboard = null;
        target.tvKeyboardClose = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the window.
        view2131296540.setOnClickListener(null);
        view2131296540 = null;
        view2131296983.setOnClickListener(null);
        view2131296983 = null;

        // The base binding clears its own fields last.
        super.unbind();
    }
}
