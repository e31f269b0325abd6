package com.obverex.infinytrade.view;

import java.util.Locale;

/**
 * Locales addressed by position, from 0 to size() - 1.
 */
public interface LocaleList {
    @c21(from = -1L)
    int indexOf(Locale locale);
    @wv1
    Locale forLanguageTags(@ps1 String[] str);
    String toLanguageTag();
    boolean isEmpty();
    @c21(from = 0L)
    int size();
    Locale get(int position);
    Object getSource();
}
