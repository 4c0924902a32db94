// Stand-in for SmartChart (com.daivd.chart), not served here: sets up a paint for one drawn part.
package com.daivd.chart.data.style;

import android.graphics.Paint;

public interface IStyle {
    void fillPaint(Paint paint);
}
