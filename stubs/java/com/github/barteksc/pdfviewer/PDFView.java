// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer). The served fork
// (com.github.mhiew:android-pdf-viewer) draws through pdfium, a native library that does not load
// on the JVM; this one keeps the calls the app makes and renders the pages with Android's own
// PdfRenderer, one image per page, stacked in a vertical scroll.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.File;

public class PDFView extends ScrollView {
    public LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
         * Renders every page at the view's width (or the page's own width before layout) and
         * scrolls to the default page.
         */
        public void load() {
            pages.removeAllViews();
            try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(descriptor)) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        int width = getWidth() > 0 ? getWidth() : page.getWidth();
                        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        pages.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    }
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
