// Stand-in for AndroidPdfViewer's OnErrorListener (com.github.barteksc.pdfviewer.listener).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told when a document cannot be opened or drawn.
 */
public interface OnErrorListener {
    void onError(Throwable t);
}
