package com.obverex.infinytrade.widget;

import android.content.Context;

import com.obverex.infinytrade.view.ImageBuilder;
import com.obverex.infinytrade.view.ImageLoader;
import com.obverex.infinytrade.view.ImageModule;
import com.obverex.infinytrade.view.ImageUrl;

import java.io.InputStream;

/**
 * Image module that routes ImageUrl loads through OkHttpUrlLoader. applyOptions leaves the builder
 * unchanged.
 */
public class OkHttpsGlideModule implements ImageModule {

    @Override
    public void applyOptions(Context context, ImageBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, ImageLoader imageLoader) {
        //替换默认实现
        imageLoader.replace(ImageUrl.class, InputStream.class,
                new com.obverex.infinytrade.widget.OkHttpUrlLoader.OkHttpUrlLoaderFactory());
    }
}
