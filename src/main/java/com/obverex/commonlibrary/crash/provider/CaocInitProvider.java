package com.obverex.commonlibrary.crash.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obverex.infinytrade.view.CrashUtil;
import com.obverex.infinytrade.view.NonNull;
import com.obverex.infinytrade.view.Nullable2;

/**
 * Initialises crash handling from a ContentProvider so it needs no explicit call from app code.
 * The provider serves no data.
 */
public class CaocInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Android creates registered providers before Application.onCreate, so crash capture is
        // active from early in process start.
        CrashUtil.init(getContext());
        return false;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable2 String selection, @Nullable2 String[] selectionArgs) {
        // Always reports zero rows; this provider holds no data.
        return 0;
    }

    @Override
    @Nullable2
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable2
    public Uri insert(@NonNull Uri uri, @Nullable2 ContentValues contentValues) {
        return null;
    }

    @Override
    @Nullable2
    public Cursor query(@NonNull Uri uri, @Nullable2 String[] projection, @Nullable2 String selection, @Nullable2 String[] selectionArgs, @Nullable2 String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable2 ContentValues contentValues, @Nullable2 String selection, @Nullable2 String[] selectionArgs) {
        return 0;
    }

}
