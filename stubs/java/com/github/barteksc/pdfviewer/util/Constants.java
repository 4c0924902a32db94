// Stand-in for AndroidPdfViewer's Constants (com.github.barteksc.pdfviewer), not served here: process-wide viewer settings.
package com.github.barteksc.pdfviewer.util;

public class Constants {

    public static class Cache {

        /** How many rendered page parts a PDFView keeps; shared by every PDFView in the process. */
        public static int CACHE_SIZE = 120;
    }
}
