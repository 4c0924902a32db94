package com.evverio.component.utils.crop;

/**
 * Decides per image path; the path string is its only input.
 */
public interface CompressionPredicate {
    /**
     * Determines if an image needs to be compressed.
     *
     * @param path The path of an image.
     * @return Returning true means compression is needed.
     */
    boolean apply(String path);
}
