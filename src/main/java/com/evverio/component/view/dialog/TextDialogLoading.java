/*
 * Shows a centered loading dialog with a text tip, implementing ILoading through one BaseDialog
 * built in the constructor. startLoading and stopLoading show or dismiss it only when its showing
 * state differs, while the failure, no-data and progress callbacks do nothing. setLoadingTip
 * changes the tip in the same view at any time.
 */
package com.evverio.component.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evverio.component.R;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;

public class TextDialogLoading implements ILoading {

    private Context mContext;

    private BaseDialog mDialog;

    private TextView mLoadingTv;

    private View loadingView;

    private String loading;

    public TextDialogLoading(Context context) {
        mContext = context;
        //initDialog
        loadingView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_text_loading, null);
        mLoadingTv = loadingView.findViewById(R.id.tv_dialog_loading);
        loading = "加载中...";
        mLoadingTv.setText(loading);

        int deviceWidth = UiUtils.getScreen(ToolUtils.getActivity(mContext)).x;
        // Margins of a fifth of the width on each side leave three fifths for the dialog, e.g.
        // 1080 px gives 216 per side and a 648 px wide dialog.
        mDialog = new BaseDialog.Builder(context)
                .setGravity(Gravity.CENTER)
                .setDialogStyle(R.style.loading_dialog_style)
                .setFillWidth(true)
                .setMargin(deviceWidth/5, 0, deviceWidth/5, 0)
                .setContentView(loadingView)
                .create();
        // Overrides the constructor's default so a tap outside cannot close the loading dialog.
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void startLoading() {
        // The isShowing check keeps repeated calls from showing it again.
        if (mContext != null && mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void showFailure() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void stopLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setLoadingTip(String loading) {
        // Updates the shown text directly, so it takes effect even while the dialog is visible.
        this.loading = loading;
        mLoadingTv.setText(loading);
    }

}
