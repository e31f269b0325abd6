/*
 * Shows a text built from a localized format string and three numeric values, on a day or night
 * background with a downward arrow. Each setter stores its value or values and at once rebuilds
 * the text, so tvContent must already be bound before any setter is called. setValues updates all
 * three values with a single rebuild.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BasePopupWindow;
import com.obverex.infinytrade.view.StringUtils;

public class DropUpInvestExplainPopupWindow extends BasePopupWindow {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_arrow_down)
    TextView tvArrowDown;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    public final Context context4;


    public Double firstValue;
    public Double secondValue;
    public Double thirdValue;

    public DropUpInvestExplainPopupWindow(Context context) {
        super(context);
        context4 = context;
    }

    private void refreshContent(){
        // The values fill the format string's placeholders in the order first, second, third. A
        // null value reaches StringUtils.orDefault as null rather than as the text "null", which
        // is what String.valueOf would give. A value of 1.5 becomes "1.5".
        tvContent.setText(String.format(context4.getResources().getString(R.string.investment_explain_content),
                StringUtils.orDefault(null==firstValue?null: String.valueOf(firstValue)),
                StringUtils.orDefault(null==secondValue?null: String.valueOf(secondValue)),
                StringUtils.orDefault(null==thirdValue?null:String.valueOf(thirdValue))));
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_drop_up_invest_explain;
    }

    @Override
    public void setAccount(String account) {
        // super.setAccount runs first, and the branch then reads the account back through
        // getAccount(). "day" picks the day drawables and any other value picks night.
        super.setAccount(account);
        if(getAccount().equals("day")) {
            llRoot.setBackground(context4.getResources().getDrawable(R.drawable.shape_drop_down_bg_day));
            tvArrowDown.setBackground(context4.getResources().getDrawable(R.drawable.layer_inverted_triangle_day));
        }else {
            llRoot.setBackground(context4.getResources().getDrawable(R.drawable.shape_drop_down_bg_night));
            tvArrowDown.setBackground(context4.getResources().getDrawable(R.drawable.layer_inverted_triangle_night));
        }
    }

    public Double getFirstValue() {
        return firstValue;
    }

    public Double getSecondValue() {
        return secondValue;
    }

    public Double getThirdValue() {
        return thirdValue;
    }

    /**
     * Sets all three values and rebuilds the text once, instead of the three rebuilds the single
     * setters would cause.
     */
    public void setValues(Double firstValue, Double secondValue, Double thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        refreshContent();
    }

    public void setFirstValue(Double firstValue)  {
        this.firstValue = firstValue;
        refreshContent();
    }

    public void setSecondValue(Double secondValue) {
        this.secondValue = secondValue;
        refreshContent();
    }

    public void setThirdValue(Double thirdValue) {
        this.thirdValue = thirdValue;
        refreshContent();
    }

}
