// Stand-in for AndroidPdfViewer's Util (com.github.barteksc.pdfviewer), not served here: dp to px.
package com.github.barteksc.pdfviewer.util;

import android.content.Context;
import android.util.TypedValue;

public class Util {

    /** dp converted to whole pixels for the context's display density (truncated). */
    public static int getDP(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
