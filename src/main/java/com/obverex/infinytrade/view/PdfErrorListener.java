package com.obverex.infinytrade.view;

/**
 * Told when a PDF document cannot be loaded or shown.
 */
public interface PdfErrorListener {
    void onError(Throwable t);
}
