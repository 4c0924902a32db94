// Stand-in for SmartChart (com.daivd.chart), not served here: how many view widths the chart spans and how far it is scrolled.
package com.daivd.chart.matrix;

public class MatrixHelper {
    private float widthMultiple = 1;
    private float offset;
    private boolean toEnd;

    public void setWidthMultiple(float widthMultiple) {
        this.widthMultiple = widthMultiple;
    }

    public float getWidthMultiple() {
        return widthMultiple;
    }

    /** Shows the chart's right end (applied on the next draw). */
    public void scorllToEnd() {
        toEnd = true;
    }

    public void scrollBy(float dx) {
        toEnd = false;
        offset += dx;
    }

    /** The scroll offset, kept within 0..hiddenWidth. */
    public int getOffset(int hiddenWidth) {
        if (toEnd) {
            offset = hiddenWidth;
        }
        offset = Math.max(0, Math.min(offset, hiddenWidth));
        return (int) offset;
    }
}
