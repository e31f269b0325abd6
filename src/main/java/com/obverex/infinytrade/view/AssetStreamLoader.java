/*
 * Specializes AssetLoader for raw asset streams, passing the AssetManager and path to the base
 * constructor. Its e method opens the named asset with AssetManager.open, and its d method closes
 * a stream it is given.
 */
package com.obverex.infinytrade.view;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an {@link InputStream} from the given asset path.
 *
 */

public class AssetStreamLoader extends AssetLoader<InputStream> {
    public AssetStreamLoader(AssetManager assets, String path) {
        super(assets, path);
    }

    @Override
    public InputStream e(AssetManager assets, String path) throws IOException {
        // AssetManager.open throws IOException when the path cannot be opened, and the exception
        // propagates to the caller.
        return assets.open(path);
    }

    @Override
    public void d(InputStream asset) throws IOException {
        asset.close();
    }
}
