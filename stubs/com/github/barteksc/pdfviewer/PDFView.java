package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the barteksc PDF viewer's PDFView, a renderer that draws nothing here: it takes the
 * file, counts its pages (its "/Type /Page" objects) and reports the page shown and the page count
 * to the listeners, on the main looper. A file that cannot be read is reported as an error of page 0.
 */
public class PDFView extends View {

    /**
     * Counts page objects in the raw bytes, not through Pdfium like the real viewer; the \b skips
     * "/Pages".
     */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page\\b");

    private final Handler main = new Handler(Looper.getMainLooper());
    private int pageCount;
    private OnPageChangeListener onPageChangeListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Shows the page (from 0) and reports it to the page change listener. */
    public void jumpTo(int page) {
        OnPageChangeListener listener = onPageChangeListener;
        int count = pageCount;
        if (listener != null) {
            main.post(() -> listener.onPageChanged(page, count));
        }
    }

    public class Configurator {

        private final File file;
        private OnPageChangeListener onPageChangeListener;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageErrorListener = listener;
            return this;
        }

        /** The space between pages; nothing is drawn here, so it changes nothing. */
        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            PDFView.this.onPageChangeListener = onPageChangeListener;
            try {
                Matcher pages = PAGE_OBJECT.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
                int count = 0;
                while (pages.find()) {
                    count++;
                }
                pageCount = count;
                jumpTo(0);
            } catch (IOException e) {
                pageCount = 0;
                OnPageErrorListener listener = onPageErrorListener;
                if (listener != null) {
                    // The real viewer reports a file it cannot open to onError; this stub uses
                    // onPageError.
                    main.post(() -> listener.onPageError(0, e));
                }
            }
        }
    }
}
