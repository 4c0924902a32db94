// Stand-in for SmartChart (com.daivd.chart), not served here: formats an axis value into its label.
package com.daivd.chart.data.format;

public interface IFormat<T> {
    String format(int position, T value);
}
