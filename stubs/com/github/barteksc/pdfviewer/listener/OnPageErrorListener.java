package com.github.barteksc.pdfviewer.listener;

/** Stand-in for the PDF viewer's OnPageErrorListener: a page that could not be read. */
public interface OnPageErrorListener {

    void onPageError(int page, Throwable t);
}
