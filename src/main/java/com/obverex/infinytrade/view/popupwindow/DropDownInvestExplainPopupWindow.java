/*
 * Drop-down popup that shows an explanation text built from three nullable Double values. Each
 * setter stores its value and re-renders immediately through updateContent. updateContent formats
 * the values with StringUtils.formatNumber and substitutes them, in primary, secondary, tertiary
 * order, into the investment_explain_content string resource. setAccount calls the base version,
 * then swaps the arrow and panel backgrounds between the "day" drawables and the night ones for
 * any other value.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.base.BasePopupWindow;

public class DropDownInvestExplainPopupWindow extends BasePopupWindow {


    @BindView(R.id.tv_drop)
    TextView tvDrop;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Holds the constructor's context and is used for every resource lookup in this class.
     */
    public final Context context2;


    /**
     * These may be null. updateContent passes a null string to formatNumber for them.
     */
    public Double primaryValue;
    public Double secondaryValue;
    public Double tertiaryValue;


    public DropDownInvestExplainPopupWindow(Context context) {
        super(context);
        this.context2 = context;
    }


    @Override
    public int getLayoutId() {
        return R.layout.popup_drop_down_invest_explain;
    }

    @Override
    public void setAccount(String account) {
        super.setAccount(account);
        // account must be non-null. Any value other than "day" selects the night drawables.
        if (account.equals("day")) {
            tvDrop.setBackground(context2.getResources().getDrawable(R.drawable.layer_triangle_day));
            llContent.setBackground(context2.getResources().getDrawable(R.drawable.shape_drop_down_bg_day));
        } else {
            tvDrop.setBackground(context2.getResources().getDrawable(R.drawable.layer_triangle_night));
            llContent.setBackground(context2.getResources().getDrawable(R.drawable.shape_drop_down_bg_night));
        }
    }


    public Double getPrimaryValue() {
        return primaryValue;
    }

    public Double getSecondaryValue() {
        return secondaryValue;
    }

    public Double getTertiaryValue() {
        return tertiaryValue;
    }

    public final void updateContent() {
        // The ternaries keep String.valueOf(Object) from turning a null value into the text
        // "null". For example, primaryValue 1500.0 reaches formatNumber as "1500.0", and a null
        // one reaches it as null. The format string needs three placeholders to consume the three
        // results.
        tvContent.setText(String.format(context2.getResources().getString(R.string.investment_explain_content),
                StringUtils.formatNumber(this.primaryValue == null ? null : String.valueOf(this.primaryValue)),
                StringUtils.formatNumber(this.secondaryValue == null ? null : String.valueOf(this.secondaryValue)),
                StringUtils.formatNumber(this.tertiaryValue == null ? null : String.valueOf(this.tertiaryValue))));
    }

    /**
     * Sets all three values and renders once, instead of the three renders that the single setters
     * would cause.
     */
    public void setValues(Double primaryValue, Double secondaryValue, Double tertiaryValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
        updateContent();
    }


    /**
     * Each single setter re-renders at once, so tvContent must already be bound.
     */
    public void setPrimaryValue(Double primaryValue) {
        this.primaryValue = primaryValue;
        updateContent();
    }

    public void setSecondaryValue(Double secondaryValue) {
        this.secondaryValue = secondaryValue;
        updateContent();
    }

    public void setTertiaryValue(Double tertiaryValue) {
        this.tertiaryValue = tertiaryValue;
        updateContent();
    }
}
