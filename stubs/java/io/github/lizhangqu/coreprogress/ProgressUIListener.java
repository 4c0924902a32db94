// Stand-in for CoreProgress' ProgressUIListener (io.github.lizhangqu.coreprogress), not served here.
package io.github.lizhangqu.coreprogress;

/** Progress of one transfer, always called on the main thread. */
public interface ProgressUIListener {

    /** totalBytes is -1 when the server does not say the length. */
    void onUIProgressStart(long totalBytes);

    /** percent is numBytes / totalBytes (0 to 1; 0 while the total is unknown), speed in bytes per second. */
    void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    void onUIProgressFinish();
}
