/*
 * Callbacks reporting the start, the resulting file, or the failure of a compression run.
 */
package com.evverio.component.utils.crop;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
