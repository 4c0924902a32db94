package com.evverio.component.view.dialog;

/**
 * A loading indicator with loading, failure, no-data and progress states.
 */
public interface ILoading {

    void startLoading();

    void showFailure();

    void showNoData();

    void onProgress(float progress);

    void stopLoading();
}
