// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), not the library. The
// served fork (com.github.mhiew:android-pdf-viewer) draws through pdfium, a native library that
// does not load on the JVM, and Android's PdfRenderer does not run under Robolectric; this one keeps
// the calls the app makes, takes the page count from the file itself and shows one plain white
// page view per page, stacked in a vertical scroll. A file that is not a PDF goes to the error
// listener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ScrollView {
    public LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Pages take this view's height, also those of a file loaded before this view had one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).getLayoutParams().height = Math.max(1, MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        public final File file;
        public boolean enableSwipe = true;
        public int defaultPage;
        public boolean swipeHorizontal;
        public boolean enableDoubletap = true;
        public OnErrorListener onErrorListener;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /**
         * Shows one page view per page of the file (its page tree's /Count), each as tall as this
         * view, and scrolls to the default page.
         */
        public void load() {
            pages.removeAllViews();
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                Matcher count = Pattern.compile("/Count\\s+(\\d+)").matcher(text);
                int pageCount = 0;
                while (count.find()) {
                    pageCount = Math.max(pageCount, Integer.parseInt(count.group(1)));
                }
                if (!text.startsWith("%PDF-") || pageCount == 0) {
                    throw new IOException("not a PDF: " + file);
                }
                for (int i = 0; i < pageCount; i++) {
                    View page = new View(getContext());
                    page.setBackgroundColor(Color.WHITE);
                    pages.addView(page, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, getHeight())));
                }
            } catch (Exception e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (defaultPage < pages.getChildCount()) {
                        scrollTo(0, pages.getChildAt(defaultPage).getTop());
                    }
                }
            });
        }
    }
}
