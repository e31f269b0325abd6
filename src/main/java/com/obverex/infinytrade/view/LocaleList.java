/*
 * Index-based view of ordered locales with lookup, language-tag output and a backing object.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import java.util.Locale;

public interface LocaleList {
    /**
     * Result may be -1, one below the first valid position.
     */
    @IntRange(from = -1L)
    int indexOf(Locale locale);
    @Nullable
    Locale forLanguageTags(@NonNull String[] str);
    String toLanguageTag();
    boolean isEmpty();
    @IntRange(from = 0L)
    int size();
    Locale get(int position);
    Object getSource();
}
