/*
 * Shows the stored user's profile and the app version, and turns taps into actions: going back,
 * asking the presenter for an update check, opening the about page, or logging out. The presenter
 * answers the check through updateSuc or updateFail, which show a dialog or a toast. Logout clears
 * the cached user, posts a MessageEvent on the default EventBus, and closes this page.
 */
package com.david.weather.ui.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.UpdateVersion;
import com.david.weather.contact.PersonalContract;
import com.david.weather.presenter.PersonalPresenter;
import com.david.weather.ui.user.UserAbout;
import com.david.weather.utli.MessageEvent;
import com.evverio.component.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Personal page: the stored user's name, phone and area, the version check, the about page and
 * logout. Logout is done by MainActivity on MessageEvent 11221122 (it clears the "data"
 * preferences and opens LoginActivity).
 */
public class PersionActivity extends BaseActivity<PersonalPresenter> implements PersonalContract.View {
    /**
     * The message MainActivity.onEvent answers with a logout.
     */
    public static final int LOGOUT_MESSAGE = 11221122;

    /**
     * These fields are filled by PersionActivity_ViewBinding and set to null by its unbind().
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Read once in initView and sent with each update check; stays null when the package lookup
     * fails.
     */
    private String versionName;

    @Override
    protected int setLayoutID() {
        return R.layout.activity_persion;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The getters read the profile that MainActivity stored from GetAbout.
        tvUsername.setText(UserManager.getInstance().getUsername());
        tvPhone.setText(UserManager.getInstance().getPhone());
        tvArea.setText(UserManager.getInstance().getArea());
        try {
            // Flag 0 asks only for the basic package info, which includes versionName.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // A versionName of 1.2 is shown as V1.2.
            tvVersion.setText("V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On this path the version text keeps whatever the layout set.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @OnClick({R.id.back, R.id.ll_update, R.id.ll_about, R.id.btn_logout})
    public void onViewClicked(View view) {
        // Each case matches one of the four ids wired in the binding.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_update:
                // The reply arrives later through updateSuc or updateFail.
                mPresenter.update(versionName);
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, UserAbout.class));
                break;
            case R.id.btn_logout:
                // The cached profile goes with the cleared preferences.
                UserManager.getInstance().clear();
                EventBus.getDefault().post(new MessageEvent(LOGOUT_MESSAGE));
                // This page closes right after posting, whatever the receiver does with the event.
                finish();
                break;
        }
    }

    /**
     * A null result means the installed version is the newest.
     */
    @Override
    public void updateSuc(UpdateVersion updateVersion) {
        // The toast says the app is already up to date.
        if (updateVersion == null) {
            Toast.makeText(this, "已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        // The OK button has no listener, so it only dismisses the dialog; nothing here starts a
        // download.
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + updateVersion.getVersion())
                .setMessage(updateVersion.getUpdateLog())
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void updateFail() {
        Toast.makeText(this, "检查更新失败", Toast.LENGTH_SHORT).show();
    }
}
