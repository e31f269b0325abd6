/*
 * Image loading target bound to an ImageView. Placeholder, error and cleared drawables go straight
 * into the view, and loaded resources go through setResource unless an animation applies them.
 */
package com.obverex.infinytrade.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements ResourceAnimation.ViewAdapter {
    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Z resource, ResourceAnimation<? super Z> animation) {
        // The resource is set directly when there is no animation, or when animate returns false
        // because it did not apply the resource itself.
        if (animation == null || !animation.animate(resource, this)) {
            setResource(resource);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        view.setImageDrawable(errorDrawable);
    }

    @Override
    public Drawable getCurrentDrawable() {
        return view.getDrawable();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public abstract void setResource(Z resource);
}
