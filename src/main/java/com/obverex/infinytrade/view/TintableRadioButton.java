/*
 * A RadioButton that adds tinting for its button drawable, its background and its compound
 * drawables by handing the work to three helper objects. The context is wrapped by TintContexts
 * before it reaches the superclass, and each helper reads its starting values from the same
 * attributes and default style. Overridden setters call the superclass first and then tell the
 * matching helper, so tint is applied again to the new drawable. Each helper call is null-checked
 * because the RadioButton constructor can call overrides such as setBackgroundDrawable or
 * drawableStateChanged before the final fields are assigned.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.DrawableRes;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.appcompat.R;

public class TintableRadioButton extends RadioButton implements TintableButton, TintableBackground {

  public final ButtonTintHelper buttonHelper;
  public final BackgroundTintHelper backgroundHelper;
  public final TextHelper textHelper;

  public TintableRadioButton(Context context) {
    this(context, null);
  }

  public TintableRadioButton(Context context, AttributeSet attrs) {
    // Falls back to AppCompat's radioButtonStyle theme attribute as the default style.
    this(context, attrs, R.attr.radioButtonStyle);
  }

  public TintableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(TintContexts.wrap(context), attrs, defStyleAttr);
    buttonHelper = new ButtonTintHelper(this);
    buttonHelper.loadFromAttributes(attrs, defStyleAttr);

    backgroundHelper = new BackgroundTintHelper(this);
    backgroundHelper.loadFromAttributes(attrs, defStyleAttr);

    textHelper = new TextHelper(this);
    textHelper.loadFromAttributes(attrs, defStyleAttr);
  }

  /**
   * Tint is applied again after each state change so background and compound drawables follow
   * pressed, checked and disabled states.
   */
  @Override public void drawableStateChanged() {
    super.drawableStateChanged();
    if (backgroundHelper != null) {
      backgroundHelper.applySupportBackgroundTint();
    }
    if (textHelper != null) {
      textHelper.applyCompoundDrawablesTints();
    }
  }

  @Override public int getCompoundPaddingLeft() {
    int value = super.getCompoundPaddingLeft();
    // Lets the button helper adjust the superclass padding. Before the helper exists, the plain
    // value is returned.
    return (buttonHelper != null) ? buttonHelper.getCompoundPaddingLeft(value) : value;
  }

  @GroupPrefix(GroupPrefix.Scope.LIBRARY_GROUP_PREFIX)
  @Nullable @Override
  public ColorStateList getSupportBackgroundTintList() {
    // Returns null while the helper is absent, that is, during superclass construction.
    return (backgroundHelper != null) ? backgroundHelper.getSupportBackgroundTintList() : null;
  }

  @GroupPrefix(GroupPrefix.Scope.LIBRARY_GROUP_PREFIX)
  @Nullable @Override
  public PorterDuff.Mode getSupportBackgroundTintMode() {
    return (backgroundHelper != null) ? backgroundHelper.getSupportBackgroundTintMode() : null;
  }

  @GroupPrefix(GroupPrefix.Scope.LIBRARY_GROUP_PREFIX)
  @Nullable @Override
  public ColorStateList getSupportButtonTintList() {
    return (buttonHelper != null) ? buttonHelper.getSupportButtonTintList() : null;
  }

  @GroupPrefix(GroupPrefix.Scope.LIBRARY_GROUP_PREFIX)
  @Nullable @Override
  public PorterDuff.Mode getSupportButtonTintMode() {
    return (buttonHelper != null) ? buttonHelper.getSupportButtonTintMode() : null;
  }

  @Override public void setBackgroundDrawable(Drawable background) {
    super.setBackgroundDrawable(background);
    if (backgroundHelper != null) {
      backgroundHelper.onSetBackgroundDrawable(background);
    }
  }

  @Override public void setBackgroundResource(@DrawableRes int resId) {
    super.setBackgroundResource(resId);
    if (backgroundHelper != null) {
      backgroundHelper.onSetBackgroundResource(resId);
    }
  }

  @Override public void setButtonDrawable(@DrawableRes int resId) {
    // Resolves the resource through DrawableLoader and passes it to the Drawable overload, so both
    // paths notify the button helper.
    setButtonDrawable(DrawableLoader.getDrawable(getContext(), resId));
  }

  @Override public void setButtonDrawable(Drawable buttonDrawable) {
    super.setButtonDrawable(buttonDrawable);
    if (buttonHelper != null) {
      buttonHelper.onSetButtonDrawable();
    }
  }

  @GroupPrefix(GroupPrefix.Scope.LIBRARY_GROUP_PREFIX)
  @Override
  public void setSupportBackgroundTintList(@Nullable ColorStateList tint) {
    if (backgroundHelper != null) {
      backgroundHelper.setSupportBackgroundTintList(tint);
    }
  }

  @GroupPrefix(GroupPrefix.Scope.LIBRARY_GROUP_PREFIX)
  @Override
  public void setSupportBackgroundTintMode(@Nullable PorterDuff.Mode tintMode) {
    if (backgroundHelper != null) {
      backgroundHelper.setSupportBackgroundTintMode(tintMode);
    }
  }

  @GroupPrefix(GroupPrefix.Scope.LIBRARY_GROUP_PREFIX)
  @Override
  public void setSupportButtonTintList(@Nullable ColorStateList tint) {
    if (buttonHelper != null) {
      buttonHelper.setSupportButtonTintList(tint);
    }
  }

  @GroupPrefix(GroupPrefix.Scope.LIBRARY_GROUP_PREFIX)
  @Override
  public void setSupportButtonTintMode(@Nullable PorterDuff.Mode tintMode) {
    if (buttonHelper != null) {
      buttonHelper.setSupportButtonTintMode(tintMode);
    }
  }
}
