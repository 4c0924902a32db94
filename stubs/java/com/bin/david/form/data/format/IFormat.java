// Stand-in for SmartTable (com.bin.david.form), not served here: turns a value into the text shown for it.
package com.bin.david.form.data.format;

public interface IFormat<T> {
    String format(T t);
}
