/*
 * Hooks crash handling into app startup: when this content provider is declared in the manifest,
 * Android creates it as the process starts, before Application.onCreate, and its onCreate passes
 * the provider's context to CrashUtil.init. It serves no data, and every query, insert, update,
 * delete and type lookup is a stub.
 */
package com.obverex.commonlibrary.crash.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obverex.infinytrade.view.CrashUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CaocInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        CrashUtil.init(getContext());
        return false;
    }

    /**
     * Nothing is stored, so deletes and updates report zero affected rows.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

}
