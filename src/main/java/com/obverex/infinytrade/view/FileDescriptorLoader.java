/*
 * Loads File models as ParcelFileDescriptors by delegating to a Uri loader through UriFileLoader;
 * the Factory pulls that Uri loader from the registry.
 */
package com.obverex.infinytrade.view;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

public class FileDescriptorLoader extends UriFileLoader<ParcelFileDescriptor> implements FileModel<File> {

    public FileDescriptorLoader(Context context) {
        // Without a registry, the Uri loader is built through ImageLoader from the context.
        this(ImageLoader.buildLoader(Uri.class, context));
    }

    public FileDescriptorLoader(DataLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    public static class Factory implements DataLoaderFactory<File, ParcelFileDescriptor> {
        @Override
        public DataLoader<File, ParcelFileDescriptor> build(Context context, LoaderRegistry registry) {
            return new FileDescriptorLoader(registry.getLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }
}
