/*
 * An image data loader for ImageUrl models that yields InputStreams. It is built by a nested
 * factory that hands each loader the same HttpClient. By default that client is taken once from
 * HttpManager and cached in a static field, so every default factory shares it. Each fetch is
 * delegated to an HttpStreamFetcher made from the client and the model.
 */
package com.obverex.infinytrade.widget;

import android.content.Context;

import com.obverex.infinytrade.view.DataLoader;
import com.obverex.infinytrade.view.DataLoaderFactory;
import com.obverex.infinytrade.view.Fetcher;
import com.obverex.infinytrade.view.HttpClient;
import com.obverex.infinytrade.view.HttpManager;
import com.obverex.infinytrade.view.HttpStreamFetcher;
import com.obverex.infinytrade.view.ImageUrl;
import com.obverex.infinytrade.view.LoaderFactories;

import java.io.InputStream;

public class OkHttpUrlLoader implements DataLoader<ImageUrl, InputStream> {

    /**
     * The default factory for {@link com.obverex.infinytrade.widget.OkHttpUrlLoader}s.
     */
    public static class OkHttpUrlLoaderFactory implements DataLoaderFactory<ImageUrl, InputStream> {
        public static volatile HttpClient sharedClient;

        public HttpClient client;

        public static HttpClient getSharedClient() {
            // The client is checked twice, once before and once inside the class lock, so only the
            // first callers contend for the lock. The volatile field makes the assigned client
            // visible to other threads.
            if (sharedClient == null) {
                synchronized (OkHttpUrlLoaderFactory.class) {
                    if (sharedClient == null) {
                        sharedClient = HttpManager.getInstance().getClient();
                    }
                }
            }
            return sharedClient;
        }

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public OkHttpUrlLoaderFactory() {
            this(getSharedClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         */
        public OkHttpUrlLoaderFactory(HttpClient client) {
            this.client = client;
        }

        @Override
        public DataLoader<ImageUrl, InputStream> build(Context context, LoaderFactories multiFactory) {
            // Every loader built here shares the factory's client instead of creating its own.
            return new com.obverex.infinytrade.widget.OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
        // Do nothing, this instance doesn't own the client.
        }
    }

    public final HttpClient client;

    public OkHttpUrlLoader(HttpClient client) {
        this.client = client;
    }

    @Override
    public Fetcher<InputStream> getFetcher(ImageUrl model, int width, int height) {
        // A new fetcher is made per request. The requested width and height are not passed to it.
        return new HttpStreamFetcher(client, model);
    }

}
