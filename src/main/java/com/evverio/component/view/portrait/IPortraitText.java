/*
 * Contract for showing a user's avatar image or, in its place, text drawn onto a canvas within a
 * radius, with a per-user text flag and a separate switch that can turn text drawing off.
 */
package com.evverio.component.view.portrait;

import android.graphics.Canvas;
import android.view.View;

public interface IPortraitText {
    /**
     * 设置用户信息,用于显示字符头像
     *
     * @param avatar 头像地址,如为空,自动显示用户名
     * @param name   用户名
     */
    void setUserInfo(String avatar, String name, boolean isMale);

    /**
     * When loadImage is false, only the avatar state is updated and no image is requested.
     */
    void setUserInfo(String avatar, String name, boolean isMale, boolean loadImage);

    void drawPortraitText(View view, Canvas canvas, float radius);

    boolean isDrawText();

    void setDrawText(boolean isDrawText);


    boolean isOpenDrawText();
}
