/*
 * Builds a title bar on top of Toolbar by inflating layout_navigation_bar into itself and keeping
 * references to its parts: a left container with home-as-up buttons, a plain title and subtitle
 * that a custom title view can replace, and a right-hand menu row. The part fields are assigned in
 * onFinishInflate and stay null before then, or when an id is absent. Most setters skip a null
 * part, but setCustomTitleView, resetCustomTitle, the padding setters and appendLeftView require
 * it. Menu items are keyed by String tags set with setTag. hide and show either switch visibility
 * at once or slide the bar's y position over 400 ms.
 */
package com.obverex.commonlibrary.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.commonlibrary.app.R;
import com.obverex.infinytrade.view.DensityUtil;

public class NavigationBar extends Toolbar {
    /**
     * Parts of the inflated layout, found by id in onFinishInflate.
     */
    public LinearLayout                    actionBarMenu;
    public LinearLayout                    homeAsUpContainer;
    public FrameLayout                     customTitleContainer;
    public LinearLayout                    titleContainer;
    public TextView                        titleView;
    public TextView                        subtitleView;
    public ImageButton                     homeAsUpButton;
    public ImageButton                     subHomeAsUpButton;
    /**
     * Holds the latest hide or show animation; a new call overwrites the field without cancelling
     * an animation that is still running.
     */
    public ObjectAnimator                  animator;

    public NavigationBar(Context context) {
        super(context);
        inflateLayout(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    /**
     * Passing this as the root attaches the layout's views as children of the bar itself; the
     * method is final because both constructors call it.
     */
    public final void inflateLayout(Context context) {
        inflate(context, R.layout.layout_navigation_bar, this);
    }

    /**
     * Acts only when both the custom container and componentView are non-null, and then switches
     * back to the plain title as resetCustomTitle does.
     */
    public void hideCustomTitleFor(View componentView) {

        if (customTitleContainer != null && componentView != null) {
            customTitleContainer.setVisibility(View.GONE);
            titleContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every child of the left container before adding the view, and does nothing when the
     * container is missing.
     */
    public void setLeftView(View customeView, View.OnClickListener listener) {
        if (homeAsUpContainer != null) {
            homeAsUpContainer.removeAllViews();
            customeView.setOnClickListener(listener);
            // setOnClickListener marks a view clickable even for a null listener, so clickability
            // is set again from whether a listener was given; the same pair appears in the other
            // listener setters.
            customeView.setClickable(null != listener);
            homeAsUpContainer.addView(customeView);
        }
    }

    public View inflateCustomTitleView(int layoutResId) {
        // Passing the container as parent gives the root view that container's layout params from
        // XML. attachToRoot false leaves the adding to setCustomTitleView, which first clears the
        // old custom title.
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, customTitleContainer, false);
        setCustomTitleView(view);
        return view;
    }

    /**
     * Reverts to the plain title; unlike hideCustomTitleFor it has no null check, so both
     * containers must have been found.
     */
    public void resetCustomTitle() {
        customTitleContainer.setVisibility(View.GONE);
        titleContainer.setVisibility(View.VISIBLE);
    }

    public String getCustomerTitle() {
        // Returns an empty string when the title view is missing.
        if (titleView != null)
            return titleView.getText().toString();
        return "";
    }

    public TextView getCustomerTitleView() {
        return titleView;
    }

    /**
     * 添加menuView到action bar，如果存在相同tag值的menuView，则进行替换
     *
     * @param view     MenuView
     * @param tag      menu的标识
     * @param listener menu 点击事件
     */
    public View addMenuView(View view, String tag, View.OnClickListener listener) {
        // A null view or a missing menu row returns the view untouched, with no listener or tag
        // applied.
        if (view == null || actionBarMenu == null) return view;
        // Tags are the only key for replacement and removal, so an empty tag is refused.
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("tag can not be null or empty");
        }

        // Gravity is adjusted only on existing LinearLayout params; a view built in code has no
        // params yet, so it gets LinearLayout's defaults from addView and is not centred here.
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL;
        }

        view.setOnClickListener(listener);
        view.setClickable(null != listener);
        view.setTag(tag);

        // Keeps a replaced item's slot. With children [A tagged "a", B tagged "b"], a new view
        // tagged "a" takes index 0, A is removed, and the row becomes [new, B]; a new tag "c"
        // takes index 2 and is appended.
        int index;
        View oldView = findMenuViewByTag(tag);
        if (oldView != null) {
            index = actionBarMenu.indexOfChild(oldView);
            actionBarMenu.removeView(oldView);
        } else {
            index = actionBarMenu.getChildCount();
        }

        actionBarMenu.addView(view, index);
        return view;
    }

    /**
     * 添加ImageButton到右侧menu
     *
     * @param imgResId 图片id
     * @param tag      menu的标识
     * @param listener menu的点击事件
     */
    public ImageButton addImageMenuItem(int imgResId, String tag, View.OnClickListener listener) {
        ImageButton imageButton = new ImageButton(this.getContext());
        // The transparent background drops the default button frame; padding is 10 dp at top and
        // bottom and 20 dp on the right.
        imageButton.setBackgroundResource(android.R.color.transparent);
        imageButton.setPadding(0, DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 20), DensityUtil.dp2px(getContext(), 10));
        imageButton.setImageDrawable(getResources().getDrawable(imgResId));
        addMenuView(imageButton, tag, listener);
        return imageButton;
    }

    /**
     * 添加TextView到右侧的menu上
     *
     * @param label    文字内容
     * @param tag      menu标识
     * @param listener 点击事件
     */
    public TextView addTextMenuItem(String label, String tag, int color, View.OnClickListener listener) {
        TextView textView = new TextView(getContext());
        textView.setText(label);
        // color is a colour value, not a resource id, since it goes straight to setTextColor.
        textView.setTextColor(color);
        textView.setPadding(0, 0, DensityUtil.dp2px(getContext(), 20), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addMenuView(textView, tag, listener);
        return textView;
    }

    /**
     * 根据tag从action bar查找view
     *
     * @return View 查找不到则为null
     */
    public View findMenuViewByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        if (actionBarMenu == null) {
            return null;
        }
        // Scans children in order and returns the first match; tags are compared with equals, so a
        // child whose tag is not an equal String never matches.
        for (int i = 0; i < actionBarMenu.getChildCount(); i++) {
            View targetMenu = actionBarMenu.getChildAt(i);
            if (tag.equals(targetMenu.getTag())) {
                return targetMenu;
            }

        }
        return null;
    }

    public final void hide() {
        hideWithAnimation(false);
    }

    public final void hideWithAnimation(boolean enabled) {
        if (!enabled) setVisibility(View.GONE);
        else {
            // Slides the bar so its y, measured from the parent's top, becomes minus its height; a
            // 56 px bar ends at -56 with its bottom on the parent's top edge. The 400 ms animation
            // is still running when visibility turns GONE at 350 ms.
            animator = ObjectAnimator.ofFloat(this, "y", -getHeight());
            animator.setDuration(400);
            animator.start();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    NavigationBar.this.setVisibility(View.GONE);
                }
            }, 350);
        }
    }

    /**
     * 移除某个menuview
     */
    public void removeMenuViewByTag(String tag) {
        // findMenuViewByTag returns null for a missing menu row or an unknown or empty tag, so
        // removal is then a no-op.
        View targetMenu = findMenuViewByTag(tag);
        if (targetMenu != null) {
            actionBarMenu.removeView(targetMenu);
        }
    }

    /**
     * 移除所有的menuView
     */
    public void removeAllMenuViews() {
        if (actionBarMenu == null) return;
        actionBarMenu.removeAllViews();
    }

    public void setCustomTitleView(View customeTitleView) {
        // Keeps only one custom title, removing older ones first; both containers must exist
        // because there is no null check.
        customTitleContainer.removeAllViews();
        customTitleContainer.addView(customeTitleView);
        customTitleContainer.setVisibility(View.VISIBLE);
        titleContainer.setVisibility(View.GONE);
    }

    public void setCustomerSubTitle(CharSequence subtitle) {
        if (subtitleView == null) return;
        // Null or empty text hides the subtitle instead of showing an empty line.
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    public void setCustomerSubTitleBackground(int backgroundResId) {
        if (subtitleView == null) return;
        // Any id above zero counts as set; zero or below hides the subtitle.
        if (backgroundResId > 0) {
            subtitleView.setBackgroundResource(backgroundResId);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    public void setCustomerTitle(CharSequence title) {
        if (titleView != null) titleView.setText(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The action bar's window title is not shown; the bar shows only ds_title.
    }

    public void setCustomerTitleDrawable(int drawableResId) {
        if (titleView != null) {
            Drawable drawable = getResources().getDrawable(drawableResId);
            // setCompoundDrawables uses the drawable's own bounds, so they are set here to its
            // minimum size; the drawable goes to the right of the title text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setCustomerTitleMaxWidth(int maxWidth) {
        if (titleView != null)
            titleView.setMaxWidth(maxWidth);
    }

    public void setCustomerTitleOnClickListener(OnClickListener onClickListener) {
        if (titleView != null) {
            titleView.setOnClickListener(onClickListener);
            titleView.setClickable(null != onClickListener);
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean enable) {
        // INVISIBLE keeps the container's space in the layout, unlike GONE.
        if (homeAsUpContainer != null) homeAsUpContainer.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setHomeAsUpListener(OnClickListener onClickListener) {
        if (homeAsUpButton != null) {
            homeAsUpButton.setOnClickListener(onClickListener);
            homeAsUpButton.setClickable(null != onClickListener);
        }
    }

    /**
     * set padding bottom in dp, the other paddings are reset to 0
     */
    public void setHomeAsUpPaddingBottom(int paddingBottomDp) {
        homeAsUpButton.setPadding(0, 0, 0, DensityUtil.dp2px(getContext(), paddingBottomDp));
    }

    /**
     * set padding left in dp, the other paddings are reset to 0
     */
    public void setHomeAsUpPaddingLeft(int paddingLeftDp) {
        setHomeAsUpPadding(DensityUtil.dp2px(getContext(), paddingLeftDp), 0, 0, 0);
    }

    /**
     * set padding right in dp, the other paddings are reset to 0
     */
    public void setHomeAsUpPaddingRight(int paddingRightDp) {
        homeAsUpButton.setPadding(0, 0, DensityUtil.dp2px(getContext(), paddingRightDp), 0);
    }

    /**
     * set padding top in dp, the other paddings are reset to 0
     */
    public void setHomeAsUpPaddingTop(int paddingTopDp) {
        homeAsUpButton.setPadding(0, DensityUtil.dp2px(getContext(), paddingTopDp), 0, 0);
    }

    /**
     * set padding to home button in pixel for left, top, right and bottom
     */
    public void setHomeAsUpPadding(int left, int top, int right, int bottom) {
        // Takes pixels as given rather than dp; like the dp setters it replaces all four sides and
        // needs homeAsUpButton to have been found.
        homeAsUpButton.setPadding(left, top, right, bottom);
    }

    public void setHomeAsUpResource(int drawableResId) {
        if (homeAsUpButton != null) homeAsUpButton.setImageDrawable(getResources().getDrawable(drawableResId));
    }

    @Override
    public void onFinishInflate() {

        super.onFinishInflate();
        // The lookups run after super, with the children already inflated by the constructor; any
        // id the layout lacks leaves its field null.
        titleContainer = findViewById(R.id.ds_title_container);
        customTitleContainer = findViewById(R.id.ds_custom_title);
        homeAsUpContainer = findViewById(R.id.ds_home_as_up_container);
        actionBarMenu = findViewById(R.id.ds_action_bar_menu);
        titleView = findViewById(R.id.ds_title);
        subtitleView = findViewById(R.id.ds_subtitle);
        homeAsUpButton = findViewById(R.id.ds_home_as_up);
        subHomeAsUpButton = findViewById(R.id.ds_home_sub_as_up);
    }

    public void setSubHomeAsUpListener(OnClickListener onClickListener) {
        if (subHomeAsUpButton != null) {
            subHomeAsUpButton.setOnClickListener(onClickListener);
            subHomeAsUpButton.setClickable(null != onClickListener);
        }
    }

    public void setSubHomeAsUpResource(int drawableResId) {
        if (subHomeAsUpButton != null) subHomeAsUpButton.setImageDrawable(getResources().getDrawable(drawableResId));
    }

    public final void show() {
        showWithAnimation(false);
    }

    public final void showWithAnimation(boolean withAnimation) {
        // Without animation the bar is also put back where its layout places it, in case an
        // animated hide shifted it up by its height.
        if (!withAnimation) {
            setTranslationY(0f);
            setVisibility(View.VISIBLE);
        } else {
            // Animates y to 0, the parent's top edge, over 400 ms; visibility turns VISIBLE at 100
            // ms, so a GONE bar appears partway through the slide.
            animator = ObjectAnimator.ofFloat(this, "y", 0f);
            animator.setDuration(400);
            animator.start();
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    NavigationBar.this.setVisibility(View.VISIBLE);
                }
            }, 100);
        }
    }

    public TextView addThemedTextMenuItem(String label, String tag, boolean dayTheme, OnClickListener listener) {
        TextView textView = new TextView(getContext());
        textView.setText(label);
        // Picks the day or night title colour resource and is otherwise built like
        // addTextMenuItem.
        textView.setTextColor(getResources().getColor(dayTheme ? R.color.navigationBarTitleColor_day : R.color.navigationBarTitleColor_night));
        textView.setPadding(0, 0, DensityUtil.dp2px(getContext(), 20), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addMenuView(textView, tag, listener);
        return textView;
    }

    public void setLeftText(String text, View.OnClickListener listener) {
        // Replaces the whole left side through setLeftView with a text item in the night title
        // colour and 15 dp left padding.
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.navigationBarTitleColor_night));
        textView.setPadding(DensityUtil.dp2px(getContext(), 15), 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setLeftView(textView, listener);
    }

    /**
     * 在左边追加控件
     *
     * @param customeView 自定义的控件
     * @param listener    控件的点击事件
     */
    public void appendLeftView(View customeView, View.OnClickListener listener) {
        // Adds after the existing children instead of clearing them, and needs homeAsUpContainer
        // to be non-null.
        customeView.setOnClickListener(listener);
        customeView.setClickable(null != listener);
        homeAsUpContainer.addView(customeView);
    }

    public void appendLeftText(String text, View.OnClickListener listener) {
        // Uses the same text styling as setLeftText but appends through appendLeftView.
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.navigationBarTitleColor_night));
        textView.setPadding(DensityUtil.dp2px(getContext(), 15), 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        appendLeftView(textView, listener);
    }
}
