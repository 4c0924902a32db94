// Stand-in for PdfViewPager (es.voghdev.pdfviewpager), not served here: file name helper.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {
    /** The URL's last path segment, e.g. "a/b/c.pdf" gives "c.pdf". */
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
