/*
 * Offers six chart interval options as TextViews in a popup that spans the full width. A tap marks
 * the chosen option as selected, reports its key string, such as "oneMinK" or "twoHoursK", to the
 * KTypeSelectListener, and then dismisses the popup. Callers can also call selectKType to preset
 * the highlighted option before showing it. setAccount applies the day or night backgrounds and
 * text color state lists, so a selected option is drawn differently through its selected state.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BasePopupWindow;

public class KTypeChoosePopupWindow extends BasePopupWindow implements View.OnClickListener {

    @BindView(R.id.tv_one_min)
    TextView tvOneMin;
    @BindView(R.id.tv_five_min)
    TextView tvFiveMin;
    @BindView(R.id.tv_fifteen_min)
    TextView tvFifteenMin;
    @BindView(R.id.tv_thirty_min)
    TextView tvThirtyMin;
    @BindView(R.id.tv_one_hour)
    TextView tvOneHour;
    @BindView(R.id.tv_two_hour)
    TextView tvTwoHour;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;


    public KTypeSelectListener itemClickListener;

    public Context context5;

    public KTypeChoosePopupWindow(Context context) {
        super(context);
        this.context5 = context;
        // Full width and content height are set after super(context) has built the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_k_type_choose;
    }

    @Override
    public void setAccount(String account) {
        int textColorResource;
        int bgResource;
        // The branch reads the account parameter itself. "day" picks the day resources and any
        // other value picks night.
        if (account.equals("day")) {
            textColorResource = R.color.selector_optional_tag_text_color_day;
            bgResource = R.drawable.selector_optional_tag_bg_day;
            llRoot.setBackgroundResource(R.color.color_tab_background_day);
        } else {
            textColorResource = R.color.selector_optional_tag_text_color_night;
            bgResource = R.drawable.selector_optional_tag_bg_night;
            llRoot.setBackgroundResource(R.color.color_main_button_background_night);
        }
        // A ColorStateList lets each option's text color follow its selected state, which
        // selectKType sets.
        ColorStateList colorStateList = context5.getResources().getColorStateList(textColorResource);

        tvOneMin.setBackgroundResource(bgResource);
        tvFiveMin.setBackgroundResource(bgResource);
        tvFifteenMin.setBackgroundResource(bgResource);
        tvThirtyMin.setBackgroundResource(bgResource);
        tvOneHour.setBackgroundResource(bgResource);
        tvTwoHour.setBackgroundResource(bgResource);

        tvOneMin.setTextColor(colorStateList);
        tvFiveMin.setTextColor(colorStateList);
        tvFifteenMin.setTextColor(colorStateList);
        tvThirtyMin.setTextColor(colorStateList);
        tvOneHour.setTextColor(colorStateList);
        tvTwoHour.setTextColor(colorStateList);
    }


    /**
     * Marks only the option whose key equals kType and clears the rest; an unknown key leaves none
     * selected. kType must not be null, since equals is called on it. The two-hour key is
     * "twoHoursK", while the one-hour key is "oneHourK".
     */
    public void selectKType(String kType) {
        tvOneMin.setSelected(kType.equals("oneMinK"));
        tvFiveMin.setSelected(kType.equals("fiveMinK"));
        tvFifteenMin.setSelected(kType.equals("fifteenMinK"));
        tvThirtyMin.setSelected(kType.equals("thirtyMinK"));
        tvOneHour.setSelected(kType.equals("oneHourK"));
        tvTwoHour.setSelected(kType.equals("twoHoursK"));
    }

    /**
     * The annotation lists the same six ids the switch handles, so every bound click reaches one
     * of its cases.
     */
    @OnClick({R.id.tv_one_min, R.id.tv_five_min, R.id.tv_fifteen_min, R.id.tv_thirty_min, R.id.tv_one_hour, R.id.tv_two_hour})
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tv_five_min:
                selectKType("fiveMinK");
                // Without a listener the selection is still shown, and the popup still closes.
                if(null!=itemClickListener) {
                    itemClickListener.onKTypeSelected("fiveMinK");
                }
                break;
            case R.id.tv_fifteen_min:
                selectKType("fifteenMinK");
                if(null!=itemClickListener) {
                    itemClickListener.onKTypeSelected("fifteenMinK");
                }
                break;
            case R.id.tv_thirty_min:
                selectKType("thirtyMinK");
                if(null!=itemClickListener) {
                    itemClickListener.onKTypeSelected("thirtyMinK");
                }
                break;
            case R.id.tv_one_hour:
                selectKType("oneHourK");
                if(null!=itemClickListener) {
                    itemClickListener.onKTypeSelected("oneHourK");
                }
                break;
            case R.id.tv_two_hour:
                selectKType("twoHoursK");
                if(null!=itemClickListener) {
                    itemClickListener.onKTypeSelected("twoHoursK");
                }
                break;
            case R.id.tv_one_min:
                selectKType("oneMinK");
                if(null!=itemClickListener) {
                    itemClickListener.onKTypeSelected("oneMinK");
                }
                break;
            default:
                break;
        }
        // Dismisses after every click, including an id that matches no case.
        dismiss();
    }



    public void setOnKTypeItemClickListener(KTypeSelectListener listener) {
        itemClickListener = listener;
    }



    /**
     * Receives one of the six key strings that selectKType accepts.
     */
    public interface KTypeSelectListener {
        void onKTypeSelected(String type);
    }

}
