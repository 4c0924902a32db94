// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), not served here: shows one plain page view ("name / Page n / N") per page of the loaded PDF file.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private boolean bestQuality;
    private File file;
    private int pageCount;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Kept; the plain pages have no rendering quality. */
    public void useBestQuality(boolean bestQuality) {
        this.bestQuality = bestQuality;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getFile() {
        return file;
    }

    public int getPageCount() {
        return pageCount;
    }

    private void load(File file) {
        int count = 0;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            // A page object is "/Type /Page"; "/Type /Pages" is the page tree.
            Matcher m = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(new String(bytes, "ISO-8859-1"));
            while (m.find()) {
                count++;
            }
        } catch (IOException e) {
            // A read failure throws here, while the library passes load errors to its error
            // listener or to the log.
            throw new IllegalArgumentException("cannot read " + file, e);
        }
        this.file = file;
        this.pageCount = count;
        pages.removeAllViews();
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView page = new TextView(getContext());
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(Color.WHITE);
            page.setTextColor(Color.DKGRAY);
            page.setMinHeight(50 * margin);
            page.setText(file.getName() + "\nPage " + (i + 1) + " / " + count);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, 0);
            pages.addView(page, params);
        }
        scrollTo(0, 0);
    }

    /** Loads a file's pages into the view. */
    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Reads the file and counts its pages on the calling thread, then shows text placeholders.
         * AndroidPdfViewer's load() instead decodes the document in the background and renders
         * each page with Pdfium.
         */
        public void load() {
            PDFView.this.load(file);
        }
    }
}
