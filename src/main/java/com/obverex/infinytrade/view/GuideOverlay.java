package com.obverex.infinytrade.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Newbie guide drawn over the whole activity: a dimmed layer showing one step at a time, each
 * step being a tip image placed beside its anchor view plus a button image (Next / Start) that
 * moves on. finish removes the layer.
 */
public class GuideOverlay {

    public final Activity activity;
    public final List<GuideStep[]> steps = new ArrayList<>();
    public final List<Boolean> cancelables = new ArrayList<>();
    public FrameLayout layer;
    public int current = -1;

    public GuideOverlay(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds one step. With cancelable true, a tap on the dimmed layer also moves on.
     */
    public void addStep(boolean cancelable, GuideStep tip, GuideStep button) {
        steps.add(new GuideStep[]{tip, button});
        cancelables.add(cancelable);
    }

    /**
     * Shows the first step. With cancelable true, the back key closes the guide.
     */
    public void show(boolean cancelable) {
        if (steps.isEmpty()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(0xB3, 0, 0, 0));
        layer.setClickable(true);
        layer.setFocusableInTouchMode(cancelable);
        if (cancelable) {
            layer.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            });
        }
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (cancelable) {
            layer.requestFocus();
        }
        current = -1;
        next();
    }

    /**
     * Replaces the shown step by the next one; after the last step the guide closes.
     */
    public void next() {
        if (layer == null) {
            return;
        }
        current++;
        if (current >= steps.size()) {
            finish();
            return;
        }
        layer.removeAllViews();
        final boolean cancelable = cancelables.get(current);
        layer.setOnClickListener(cancelable ? v -> next() : null);
        int[] layerOrigin = new int[2];
        layer.getLocationOnScreen(layerOrigin);
        for (GuideStep step : steps.get(current)) {
            if (step != null) {
                addStepView(step, layerOrigin);
            }
        }
    }

    public void finish() {
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }

    private void addStepView(GuideStep step, int[] layerOrigin) {
        ImageView image = new ImageView(activity);
        image.setImageResource(step.imageRes);
        if (step.onClickListener != null) {
            image.setOnClickListener(step.onClickListener);
        }
        image.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = image.getMeasuredWidth();
        int height = image.getMeasuredHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (step.anchor == null) {
            // A step without an anchor (the buttons) sits at the bottom centre of the screen.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.leftMargin = step.offsetX;
            params.bottomMargin = -step.offsetY;
        } else {
            int[] location = new int[2];
            step.anchor.getLocationOnScreen(location);
            Rect anchor = new Rect(location[0] - layerOrigin[0], location[1] - layerOrigin[1],
                    location[0] - layerOrigin[0] + step.anchor.getWidth(),
                    location[1] - layerOrigin[1] + step.anchor.getHeight());
            int horizontal = step.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = step.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int x;
            if (horizontal == Gravity.LEFT) {
                x = anchor.left;
            } else if (horizontal == Gravity.RIGHT) {
                x = anchor.right - width;
            } else {
                x = anchor.centerX() - width / 2;
            }
            int y;
            if (vertical == Gravity.TOP) {
                y = anchor.top - height;
            } else if (vertical == Gravity.BOTTOM) {
                y = anchor.bottom;
            } else {
                y = anchor.centerY() - height / 2;
            }
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.leftMargin = x + step.offsetX;
            params.topMargin = y + step.offsetY;
        }
        layer.addView(image, params);
    }

    /**
     * One image of a step: a tip placed by gravity against its anchor view, or, without an
     * anchor, a button at the bottom centre. The offset moves it by pixels.
     */
    public static class GuideStep {
        public final int imageRes;
        public final int gravity;
        public final View anchor;
        public int offsetX;
        public int offsetY;
        public View.OnClickListener onClickListener;

        public GuideStep(int imageRes) {
            this(imageRes, Gravity.CENTER, null);
        }

        public GuideStep(int imageRes, View anchor) {
            this(imageRes, Gravity.BOTTOM, anchor);
        }

        public GuideStep(int imageRes, int gravity, View anchor) {
            this.imageRes = imageRes;
            this.gravity = gravity;
            this.anchor = anchor;
        }

        public void setOffset(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }
}
