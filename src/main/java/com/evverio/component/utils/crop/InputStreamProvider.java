/*
 * Supplies an input stream to read and the path it comes from.
 */
package com.evverio.component.utils.crop;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {
    InputStream open() throws IOException;

    String getPath();
}
