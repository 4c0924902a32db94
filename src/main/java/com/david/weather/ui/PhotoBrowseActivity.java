/*
 * Full-screen image viewer. startPhotoActivity passes the URL in the "url" extra, and initView
 * reads it back and has Glide load it into the photo view. The save button hands the same URL to
 * the presenter, whose result comes back through saveImageSuc or saveImgFail and is shown as a
 * short toast. BaseActivity gets the layout and the full-screen flag through the overrides.
 */
package com.david.weather.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.david.weather.R;
import com.david.weather.contact.PhotoBrowerContact;
import com.david.weather.presenter.PhotoBrowerPresenter;
import com.evverio.component.base.BaseActivity;

/**
 * Shows one image full screen from its URL; the save button stores it through
 * PhotoBrowerPresenter.
 */
public class PhotoBrowseActivity extends BaseActivity<PhotoBrowerPresenter> implements PhotoBrowerContact.View {

    @BindView(R.id.img_photo)
    ImageView imgPhoto;

    private String url;

    /**
     * The tapped view is not used for a shared-element transition: the activity opens plainly.
     */
    public static void startPhotoActivity(Activity activity, ImageView sharedView, String url) {
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        // This key must match the getStringExtra call in initView.
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutID() {
        return R.layout.activity_photo_browse;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Kept in a field because onViewClicked saves the same URL later; it is null if the
        // activity was started without the extra.
        url = getIntent().getStringExtra("url");
        Glide.with(this).load(url).into(imgPhoto);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        mPresenter.saveImage(url);
    }

    @Override
    public void saveImageSuc(String msg) {
        // The presenter's message is ignored and a fixed text is shown.
        Toast.makeText(this, "图片已保存", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void saveImgFail(String msg) {
        Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
    }
}
