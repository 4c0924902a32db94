/*
 * Shows a user avatar either as an image loaded with Glide into the wrapped ImageView or as a
 * colored circle with the last one or two characters of the name. setUserInfo decides whether text
 * is needed: an empty or "#" avatar needs text, and so does one containing a male or female
 * marker, which also overrides the gender argument. A failed image load later switches to text
 * through setDrawText, which invalidates the view. drawPortraitText paints the circle and centered
 * text from the stored name and gender. isDrawText reports true only when the per-user flag and
 * the feature switch are both set.
 */
package com.evverio.component.view.portrait;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class PortraitTextDelegate implements IPortraitText {
    /**
     * 默认字符头像文字
     */
    private static final String DEFALUT_TEXT = " ";

    /**
     * Circle fill for male users; the female color below is used otherwise.
     */
    private static final int DEFAULT_MALE_BACKGROUND = Color.parseColor("#0097EE");
    private static final int DEFAULT_FEMALE_BACKGROUND = Color.parseColor("#ff8789");
    private String drawText;
    private boolean isDrawText = false;//控制是否绘制头像文字
    private boolean isOpenDrawText = true;//控制是否开启绘制头像文字功能
    /**
     * One paint is shared by the circle and the text, so its color is reset before each of the two
     * draws.
     */
    private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private boolean isMale;
    private ImageView imageView;

    public PortraitTextDelegate(ImageView imageView) {
        // Center alignment makes the x passed to drawText the middle of the text rather than its
        // left edge.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(true);
        this.imageView = imageView;
    }

    /**
     * 设置用户信息,用于显示字符头像
     *
     * @param avatar 头像地址,如为空,自动显示用户名
     * @param name   用户名
     */
    public void setUserInfo(String avatar, String name, boolean isMale, boolean loadImage) {
        // Null, empty or "#" avatars go straight to text mode and skip the marker checks below.
        isDrawText = TextUtils.isEmpty(avatar) || "#".equals(avatar);

        if (!isDrawText) {
            // A marker avatar forces text mode and sets the gender from the marker, whatever was
            // passed in; the avatar is blanked so the marker string is not loaded as an image.
            if (avatar.contains("avatar_male")) {
                isDrawText = true;
                avatar = "";
                isMale = true;
            } else if (avatar.contains("avatar_female")) {
                isDrawText = true;
                avatar = "";
                isMale = false;
            } else {
                isDrawText = false;
            }
        }

        // Spaces are stripped, so "Mary Ann" becomes "MaryAnn"; a name made only of spaces ends up
        // empty, and drawPortraitText then draws nothing.
        drawText = TextUtils.isEmpty(name) ? DEFALUT_TEXT : name.replaceAll(" ", "");
        // Assigned after the marker checks so a marker's gender wins over the argument.
        this.isMale = isMale;
        // Nothing here invalidates the view; a redraw in text mode comes from the caller or from
        // setDrawText on a failed load.
        if (loadImage) {
            Glide.with(imageView.getContext())
                    .load(avatar)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed load turns text mode on and redraws; returning false still
                            // lets Glide run its own failure handling on the target.
                            setDrawText(true);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the image on the view; the text
                            // flag is left as setUserInfo set it.
                            return false;
                        }
                    })
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);
        }
    }

    @Override
    public void setUserInfo(String avatar, String name, boolean isMale) {
        setUserInfo(avatar, name, isMale, true);
    }

    /**
     * 绘制文字头像
     *
     * @param canvas
     */
    public void drawPortraitText(View view, Canvas canvas, float radius) {
        //半径
        float r = radius == 0 ? (Math.min(view.getWidth(), view.getHeight()) / 2) : radius;
        // Example: radius 0 on a 100x80 view gives min(100,80)/2 = 40 in integer division, then
        // 39.5, pulling the circle's edge half a pixel inside.
        r = r - 0.5f;
        //绘制用户头像
        if (!TextUtils.isEmpty(drawText)) {
            //去除html标签空格
            drawText = drawText.replaceAll("\u00A0", "");

            //绘制背景颜色
            paint.setColor(isMale ? DEFAULT_MALE_BACKGROUND : DEFAULT_FEMALE_BACKGROUND);
            // The circle is centered on the view even when a non-zero radius is passed in.
            canvas.drawCircle(view.getWidth() / 2f, view.getHeight() / 2f, r, paint);

            paint.setColor(Color.WHITE);
            // Keeps the last two characters, so "Alice" shows "ce"; a single character is shown as
            // is.
            String nameText = drawText.length() == 1 ? drawText : drawText.substring(drawText.length() - 2, drawText.length());
            // Integer math on the width: on a 100px view one character gets size 60, two
            // characters get 30.
            paint.setTextSize(nameText.length() == 1 ? view.getWidth() * 3 / 5 : view.getWidth() * 3 / 10);
            // The vertical center is height/2 in integer division and is then adjusted into a text
            // baseline.
            canvas.drawText(nameText, view.getWidth() / 2f, getTextCenterY(view.getHeight() / 2, paint), paint);
        }
    }

    /**
     * 垂直居中显示
     *
     * @param centerY 中心y坐标位置
     * @param paint   画笔
     * @return y坐标
     */
    private static float getTextCenterY(int centerY, Paint paint) {
        // Ascent is negative and descent positive, so with ascent -28 and descent 7 the baseline
        // is centerY + 10.5, which puts the glyphs' middle on centerY.
        return centerY - (paint.descent() + paint.ascent()) / 2f;
    }

    @Override
    public boolean isDrawText() {
        // Text is reported only while the feature switch is on, even if the per-user flag was set.
        return isDrawText && isOpenDrawText();
    }

    @Override
    public void setDrawText(boolean drawText) {
        isDrawText = drawText;
        // Invalidating here makes the view redraw with the new mode, including when this is called
        // from the Glide failure callback.
        imageView.invalidate();
    }

    @Override
    public boolean isOpenDrawText() {
        return isOpenDrawText;
    }

    /**
     * Unlike setDrawText, this does not invalidate, so the change shows on the next redraw.
     */
    public void setOpenDrawText(boolean openDrawText) {
        isOpenDrawText = openDrawText;
    }
}
