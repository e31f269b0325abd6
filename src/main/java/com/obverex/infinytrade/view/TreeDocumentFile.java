/*
 * Exposes a single document URI as a DocumentFile and answers each metadata query by passing the
 * stored context and URI to DocumentFileUtils at call time; this class caches no results. Deletion
 * goes straight to DocumentsContract, while creating children, listing and renaming throw
 * UnsupportedOperationException.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.Nullable;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * A {@link DocumentFile} representing a {@link android.provider.DocumentsContract.Document}
 * document.
 */
@TargetApi(19)
public class TreeDocumentFile extends DocumentFile {
    public Context context;
    public Uri uri;

    /**
     * parent may be null; context and uri are stored as given and read again by every query.
     */
    public TreeDocumentFile(@Nullable DocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    @Nullable
    public String getName() {
        return DocumentFileUtils.getName(context, uri);
    }

    @Override
    @Nullable
    public String getType() {
        return DocumentFileUtils.getType(context, uri);
    }

    @Override
    public boolean isDirectory() {
        return DocumentFileUtils.isDirectory(context, uri);
    }

    @Override
    public boolean isFile() {
        return DocumentFileUtils.isFile(context, uri);
    }

    @Override
    public boolean isVirtual() {
        return DocumentFileUtils.isVirtual(context, uri);
    }

    @Override
    public long lastModified() {
        return DocumentFileUtils.lastModified(context, uri);
    }

    @Override
    public long length() {
        return DocumentFileUtils.length(context, uri);
    }

    @Override
    public boolean canRead() {
        return DocumentFileUtils.canRead(context, uri);
    }

    @Override
    public boolean canWrite() {
        return DocumentFileUtils.canWrite(context, uri);
    }

    @Override
    public boolean delete() {
        // Any exception thrown while deleting becomes a false result, so callers cannot tell the
        // cause of a failure from the return value.
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean exists() {
        return DocumentFileUtils.exists(context, uri);
    }

    @Override
    public DocumentFile createDirectory(String displayName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DocumentFile[] listFiles() {
        // Because listFiles throws, this class cannot be used to walk the document's children.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean renameTo(String displayName) {
        throw new UnsupportedOperationException();
    }
}
