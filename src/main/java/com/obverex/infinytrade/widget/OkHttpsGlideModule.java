package com.obverex.infinytrade.widget;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.obverex.infinytrade.view.HttpClientProvider;

import java.io.InputStream;

/**
 * Image module that routes GlideUrl loads through Glide's OkHttpUrlLoader on the app's own client
 * (HttpClientProvider). applyOptions leaves the builder unchanged. Glide finds it through its
 * meta-data in AndroidManifest.xml.
 */
public class OkHttpsGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        //替换默认实现
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(HttpClientProvider.getClient()));
    }
}
