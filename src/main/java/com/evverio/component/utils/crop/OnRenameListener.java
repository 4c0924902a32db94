/*
 * Maps a file path to a new name string.
 */
package com.evverio.component.utils.crop;

public interface OnRenameListener {
    String rename(String filePath);
}
