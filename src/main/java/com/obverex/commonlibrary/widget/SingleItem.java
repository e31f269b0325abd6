/*
 * Builds one list row out of a fixed child layout that it inflates into itself: an icon, a title,
 * a subtitle, a count, an indicator image and a custom icon block with its own title. The
 * constructor reads the SingleItemStyle XML attributes once and passes each value through the same
 * public setters that callers use later. Each child view must be looked up before its setters run,
 * because every setter works on the stored child reference. All sizes go to the children as raw
 * pixels.
 */
package com.obverex.commonlibrary.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonlibrary.app.R;

public class SingleItem extends LinearLayout {
    /**
     * Each child reference is assigned once in the constructor, right after inflation, and the
     * getters near the end of the class return these same objects.
     */
    public TextView countView;
    public ImageView iconView;
    public ImageView indicatorView;
    public TextView subTitleView;
    public TextView titleView;
    public TextView customIconTitleView;
    public LinearLayout customIconLayout;

    public SingleItem(Context context) {
        // With null attrs no XML values exist, so every default below applies: no icon, indicator
        // or custom icon, 18dp title and count text, 16dp subtitle text.
        this(context, null);
    }

    public SingleItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation has to come before the findViewById lookups below. A subclass that overrides
        // inflateLayout runs before its own fields are initialized and must still provide views
        // with the same ids.
        inflateLayout(context);

        // 默认样式
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SingleItemStyle);
        int iconId = ta.getResourceId(R.styleable.SingleItemStyle_item_icon, 0);
        // The icon size and margin defaults of 30 are raw pixels, not dp. At density 3 the 18dp
        // title default becomes 54px, but the icon stays 30px.
        int iconSize = ta.getDimensionPixelSize(R.styleable.SingleItemStyle_item_iconSize, 30);
        int iconMargin = ta.getDimensionPixelSize(R.styleable.SingleItemStyle_item_iconMargin, 30);

        String title = ta.getString(R.styleable.SingleItemStyle_item_title);
        String titleHint = ta.getString(R.styleable.SingleItemStyle_item_titleHint);
        // applyDimension turns dp into pixels using the screen density, and the int cast
        // truncates. At density 1.5, 18dp gives 27px.
        int defaultTitleSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 18, getResources()
                        .getDisplayMetrics());
        int titleSize = ta.getDimensionPixelSize(
                R.styleable.SingleItemStyle_item_titleSize, defaultTitleSize);

        // Colors are ARGB ints, and each default here has a full 0xff alpha.
        int titleColor = ta.getColor(R.styleable.SingleItemStyle_item_titleColor,
                0xff323232);
        int defaultTitleMinWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                        .getDisplayMetrics());
        int titleMinWidth = ta.getDimensionPixelSize(
                R.styleable.SingleItemStyle_item_titleMinWidth, defaultTitleMinWidth);

        String subTitle = ta
                .getString(R.styleable.SingleItemStyle_item_subTitle);
        String subTitleHint = ta
                .getString(R.styleable.SingleItemStyle_item_subTitleHint);
        int defaultSubTitleSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                        .getDisplayMetrics());
        int subTitleSize = ta.getDimensionPixelSize(
                R.styleable.SingleItemStyle_item_subTitleSize, defaultSubTitleSize);
        int subTitleColor = ta.getColor(
                R.styleable.SingleItemStyle_item_subTitleColor, 0xff878787);
        int subTitleHintColor = ta.getColor(
                R.styleable.SingleItemStyle_item_subTitleHintColor, 0xffdbdbdb);

        String count = ta.getString(R.styleable.SingleItemStyle_item_count);
        int defaultCountSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 18, getResources()
                        .getDisplayMetrics());
        int countSize = ta.getDimensionPixelSize(
                R.styleable.SingleItemStyle_item_countSize, defaultCountSize);
        int countColor = ta.getColor(R.styleable.SingleItemStyle_item_countColor,
                0xff878787);
        String countHint = ta.getString(R.styleable.SingleItemStyle_item_countHint);

        int indicatorId = ta.getResourceId(R.styleable.SingleItemStyle_item_indicator,
                0);
        int customIconId = ta.getResourceId(R.styleable.SingleItemStyle_item_custom_icon, 0);
        String customIconTitle = ta.getString(R.styleable.SingleItemStyle_item_custom_icon_title);

        // recycle returns the TypedArray to the system, so every attribute has to be read before
        // this line.
        ta.recycle();

        // 图标
        iconView = (ImageView) findViewById(R.id.s_icon);
        // An absent icon attribute yields 0, which hides the icon view.
        setIcon(iconId);
        setIconSize(iconSize, iconSize);
        // This has to follow setIconSize because setIconMargin copies the current width and height
        // into new params. Those params keep no gravity, weight or other margins from the inflated
        // layout.
        setIconMargin(iconMargin);

        // 标题
        titleView = (TextView) findViewById(R.id.s_title);
        setTitle(title);
        setTitleSize(titleSize);
        setTitleColor(titleColor);
        // TextView shows the hint only while the title text is empty.
        setTitleHint(titleHint);
        setTitleMinWidth(titleMinWidth);

        // 子标题
        subTitleView = (TextView) findViewById(R.id.s_subtitle);
        setSubTitle(subTitle);
        setSubTitleSize(subTitleSize);
        setSubTitleColor(subTitleColor);
        setSubTitleHint(subTitleHint);
        setSubTitleHintColor(subTitleHintColor);

        // 总数
        countView = (TextView) findViewById(R.id.s_count);
        setCount(count);
        setCountColor(countColor);
        setCountSize(countSize);
        setCountHint(countHint);

        // 箭头
        indicatorView = (ImageView) findViewById(R.id.s_more);
        setIndicator(indicatorId);

        // The block is looked up before setCustomIcon. Its title view is looked up afterwards,
        // which works because setCustomIcon touches only the block.
        customIconLayout = (LinearLayout) findViewById(R.id.s_c_l);
        setCustomIcon(customIconId);
        customIconTitleView = (TextView) findViewById(R.id.s_c_title);
        // A null or empty attribute leaves whatever text the inflated layout already holds.
        setCustomIconTitle(customIconTitle);
    }

    /**
     * Only title and subtitle are cleared, so their hints show again. Count text and all hints are
     * left unchanged.
     */
    public void clearTexts() {
        setTitle(null);
        setSubTitle(null);
    }

    public void inflateLayout(Context context) {
        inflate(context, R.layout.basic_single_item, this);
    }

    public boolean isIconEnabled() {
        return iconView.isEnabled();
    }

    public boolean isIconSelected() {
        return iconView.isSelected();
    }

    public boolean isIndicatorEnabled() {
        return indicatorView.isEnabled();
    }

    public boolean isIndicatorSelected() {
        return indicatorView.isSelected();
    }

    public void setIconSize(int width, int height) {
        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        params.width = width;
        params.height = height;
        iconView.setLayoutParams(params);
    }

    /**
     * Returns the shown text, not the hint. After a null was set this is an empty string, because
     * TextView stores null as empty text.
     */
    public String getCountString() {
        return countView.getText().toString();
    }

    public String getSubTitleString() {
        return subTitleView.getText().toString();
    }

    public String getTitleString() {
        return titleView.getText().toString();
    }

    public void setIndicatorSize(int width, int height) {
        ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
        params.width = width;
        params.height = height;
        indicatorView.setLayoutParams(params);
    }

    /**
     * Besides the row's own clickable flag, this toggles the enabled state of the icon and
     * indicator. State-list drawables on them can then show a disabled look. The text views are
     * not changed.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);

        setIconEnable(clickable);
        setIndicatorEnable(clickable);
    }

    public void setCount(CharSequence count) {
        countView.setText(count);
    }

    public void setCountColor(int color) {
        countView.setTextColor(color);
    }

    public void setCountColor(ColorStateList colors) {
        countView.setTextColor(colors);
    }

    public void setCountHint(CharSequence hint) {
        countView.setHint(hint);
    }

    public void setCountSize(int size) {
        // The size is already in pixels. Passing 18 means 18px, which is smaller than 18dp on any
        // screen above density 1.
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * A positive id sets the background and shows the block, and 0 hides it. A negative id sets no
     * background but still makes the block visible.
     */
    public void setCustomIcon(int resId) {
        if (resId > 0) {
            customIconLayout.setBackgroundResource(resId);
        }
        customIconLayout.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setCustomIconTitle(String title) {
        // A null or empty title is ignored rather than clearing the text. Use customIconTitleView
        // directly to blank it.
        if (!TextUtils.isEmpty(title)) {
            customIconTitleView.setText(title);
        }
    }

    public void setCustomIconTitleColor(int color) {
        // 0 is treated as "no change", so fully transparent black cannot be set through this
        // overload. The ColorStateList overload has no such check.
        if (color != 0) {
            customIconTitleView.setTextColor(color);
        }
    }

    public void setCustomIconTitleColor(ColorStateList colors) {
        customIconTitleView.setTextColor(colors);
    }


    /**
     * As with setCustomIcon, 0 hides the view and a positive id shows and fills it.
     */
    public void setIcon(int resId) {
        if (resId > 0) {
            iconView.setImageResource(resId);
        }
        iconView.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setIcon(Drawable drawable) {
        // This overload does not change visibility, so an icon hidden by setIcon(0) stays hidden
        // after a drawable is set.
        iconView.setImageDrawable(drawable);
    }

    public void setIconEnable(boolean enable) {
        iconView.setEnabled(enable);
    }

    public void setIconMargin(int margin) {
        ViewGroup.LayoutParams sourceParams = iconView.getLayoutParams();
        // The new params are LinearLayout params. Only width and height are carried over from the
        // old ones.
        LayoutParams params = new LayoutParams(sourceParams.width, sourceParams.height);
        // Only the right margin is set, and left, top and bottom are reset to 0.
        params.setMargins(0, 0, margin, 0);
        iconView.setLayoutParams(params);
    }

    public void setIconSelected(boolean enable) {
        iconView.setSelected(enable);
    }

    public void setIndicator(int resId) {
        if (resId > 0) {
            indicatorView.setImageResource(resId);
        }
        // A missing indicator attribute yields 0, so the indicator is hidden by default.
        indicatorView.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setIndicator(Drawable drawable) {
        // Like setIcon(Drawable), this leaves visibility as it was.
        indicatorView.setImageDrawable(drawable);
    }

    public void setIndicatorEnable(boolean enable) {
        indicatorView.setEnabled(enable);
    }

    public void setIndicatorSelected(boolean enable) {
        indicatorView.setSelected(enable);
    }

    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
    }

    public void setSubTitleColor(int color) {
        subTitleView.setTextColor(color);
    }

    public void setSubTitleHint(CharSequence hint) {
        subTitleView.setHint(hint);
    }

    public void setSubTitleHintColor(int color) {
        // The hint color takes effect only while the subtitle text is empty.
        subTitleView.setHintTextColor(color);
    }

    public void setSubTitleSize(int size) {
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleColor(ColorStateList colors) {
        titleView.setTextColor(colors);
    }

    public void setTitleHint(CharSequence hint) {
        titleView.setHint(hint);
    }

    public void setTitleMinWidth(int minWidth) {
        // The minimum width is in pixels, and its default from the constructor is 50dp converted
        // to pixels.
        titleView.setMinWidth(minWidth);
    }

    public void setTitleSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public TextView getCountView() {
        return countView;
    }

    public ImageView getIcon() {
        return iconView;
    }

    public ImageView getIndicator() {
        return indicatorView;
    }

    public TextView getSubTitleView() {
        return subTitleView;
    }

    public TextView getTitleView() {
        return titleView;
    }

}
