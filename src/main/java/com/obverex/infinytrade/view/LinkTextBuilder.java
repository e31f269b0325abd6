package com.obverex.infinytrade.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Text with a phrase that opens a web page when tapped.
 */
public class LinkTextBuilder {

    private static final LinkTextBuilder instance = new LinkTextBuilder();

    public static LinkTextBuilder getInstance() {
        return instance;
    }

    /**
     * The text, unchanged, with the first occurrence of linkText opening url in the browser. A text
     * without linkText gets no link.
     */
    public SpannableStringBuilder build(final Context context, final String url, String linkText, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(linkText);
        if (start >= 0) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
