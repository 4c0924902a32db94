/*
 * Builds a configurable dialog from a fluent Builder: the builder gathers position, size, margins,
 * animation, style, content view and click targets, and create() hands it to the private
 * constructor, which applies them all to the window once. The dialog keeps that builder as shared
 * state, so setText, setBackGroud and show(View) later read or replace builder.contentView. Every
 * setContentView call wires the builder's listed view ids to this dialog, which forwards their
 * clicks to the builder's listener. show and dismiss only act while the builder's context is an
 * Activity in a usable state.
 */
package com.evverio.component.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evverio.component.R;
import com.evverio.component.utils.ToolUtils;

/**
 * 通用对话框
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Zero marks animStyle, width and height as unset, which matches the Builder's int defaults.
     */
    private static final int INVALID = 0;

    private Builder builder;

    private BaseDialog(Builder builder) {
        super(ToolUtils.getActivity(builder.context), builder.dialogStyle);
        // Must be assigned before setContentView runs below, because the overridden setContentView
        // reads builder.
        this.builder = builder;

        Window window = getWindow();

        window.setGravity(builder.gravity);

        //设置动画
        if (builder.animStyle == INVALID) {
            switch (builder.gravity) {
                case Gravity.CENTER:
                    window.setWindowAnimations(R.style.center_dialog_animation);
                    break;
                case Gravity.TOP:
                    window.setWindowAnimations(R.style.top_dialog_animation);
                    break;
                case Gravity.BOTTOM:
                    window.setWindowAnimations(R.style.bottom_dialog_animation);
                    break;
            }
        } else {
            window.setWindowAnimations(builder.animStyle);
        }

        WindowManager.LayoutParams attributes = window.getAttributes();
        View decor = window.getDecorView();
        // Clears the decor view's padding so the sizes set below are not shrunk by theme padding.
        decor.setPadding(0,0,0,0);

        Rect mScreen = getScreen(ToolUtils.getActivity(builder.context));
        //设置高度
        if (builder.isFillHeight) {
            // Screen height minus top and bottom margins, e.g. a 1920 px screen with the default
            // {m, 0, m, 0} margins stays 1920.
            attributes.height = mScreen.getHeight() - (builder.margin == null ? 0 : (builder.margin[1] + builder.margin[3]));
        } else {
            if (builder.height == INVALID) {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                attributes.height = builder.height;
            }
        }

        //设置宽度
        if (builder.isFillWidth) {
            // Screen width minus left and right margins, e.g. 1080 px with 60 px on each side
            // gives 960.
            attributes.width = mScreen.getWidth() - (builder.margin == null ? 0 : (builder.margin[0] + builder.margin[2]));
        } else {
            if (builder.width == INVALID) {
                // Without fill width or an explicit width the dialog takes half the screen, e.g.
                // 1080 px gives 540.
                attributes.width = (int) (mScreen.getWidth() * 0.5d);
            } else {
                attributes.width = builder.width;
            }
        }
        getWindow().setAttributes(attributes);
        onWindowAttributesChanged(attributes);

        // The view may be left unset here and supplied later through show(View).
        if (builder.contentView != null) {
            setContentView(builder.contentView);
        }

        // Default only; callers may change it after create(), as the loading dialog does.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Defaults are centered, full screen width, the base dialog style and side margins of dimen_30
     * pixels.
     */
    public static class Builder {

        private Context context;
        private int[] margin;//左，上，右，下
        private int gravity = Gravity.CENTER;//dialog在窗口的位置
        private int width;//窗口宽度
        private int height;//窗口高度
        private int animStyle;//窗口动画
        private int dialogStyle = R.style.base_dialog_style;//窗口显示类型
        private int[] viewIds;//点击监听控件
        private boolean isFillWidth = true;//是否满屏宽
        private boolean isFillHeight;//是否满屏高
        private OnDialogClickListener onClickListener;//监听器
        private View contentView;//内容视图

        public Builder(Context context) {
            this.context = context;
            int commonMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_30);
            this.margin = new int[]{commonMargin, 0, commonMargin, 0};
        }

        /**
         * 设置dialog在窗口的位置
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置窗口动画
         */
        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        /**
         * 设置窗口类型
         */
        public Builder setDialogStyle(int dialogStyle) {
            this.dialogStyle = dialogStyle;
            return this;
        }

        /**
         * Inflated with no parent, and replaces any view given through setContentView.
         */
        public Builder setContentViewID(int layoutId) {
            this.contentView = View.inflate(context, layoutId, null);
            return this;
        }

        /**
         * 设置是否满屏宽
         */
        public Builder setFillWidth(boolean isFillWidth) {
            this.isFillWidth = isFillWidth;
            return this;
        }

        /**
         * 设置是否满屏高
         */
        public Builder setFillHeight(boolean isFillHeight) {
            this.isFillHeight = isFillHeight;
            return this;
        }

        /**
         * 设置布局视图
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * 设置窗口宽度
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * 设置窗口高度
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 设置窗口边距（左，上，右，下）
         */
        public Builder setMargin(int left, int top, int right, int bottom) {
            this.margin = new int[]{left, top, right, bottom};
            return this;
        }

        /**
         * 窗口不留边距
         */
        public Builder noMargin() {
            this.margin = new int[]{0, 0, 0, 0};
            return this;
        }

        public Builder setOnClickListener(OnDialogClickListener mOnClickListener) {
            this.onClickListener = mOnClickListener;
            return this;
        }

        /**
         * 设置监听id
         */
        public Builder setOnClick(int... ids) {
            // The ids are read only when setContentView runs and only if a listener is also set,
            // so both must be given before create() or show(View).
            this.viewIds = ids;
            return this;
        }

        public BaseDialog create() {
            return new BaseDialog(this);
        }
    }

    /**
     * Requires a content view that contains a TextView with this id, since the lookup is cast and
     * used directly.
     */
    public BaseDialog setText(int id, CharSequence text) {
        ((TextView)(builder.contentView.findViewById(id))).setText(text);
        return this;
    }

    public BaseDialog setBackGroud(int id, int resId) {
        builder.contentView.findViewById(id).setBackgroundResource(resId);
        return this;
    }

    /**
     * Replaces the builder's view, so later setText and setBackGroud calls target the new one.
     */
    public void show(View view) {
        builder.contentView = view;
        this.setContentView(builder.contentView);
        this.show();
    }

    @Override
    public void setContentView(@NonNull View view) {
        //设置点击监听
        if (builder.viewIds != null && builder.onClickListener != null) {
            for (int viewID : builder.viewIds) {
                // Each listed id must exist in the view, since the lookup result is used directly.
                view.findViewById(viewID).setOnClickListener(this);
            }
        }
        super.setContentView(view);
    }

    @Override
    public void show() {
        // Shows only when the builder's context is itself an Activity and the Activity obtained
        // from it is not finishing.
        if (builder != null && builder.context instanceof Activity && !ToolUtils.getActivity(builder.context).isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismisses while the context Activity's window is still there, a finishing one included.
        if (builder != null && builder.context instanceof Activity && !((Activity)builder.context).isDestroyed()) {
            super.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // A click can only reach here after setContentView registered it, which happens only with
        // a non-null listener.
        builder.onClickListener.onClick(this, view);
    }

    public interface OnDialogClickListener {
        void onClick(BaseDialog dialog, View v);
    }

    /**
     * Reads the default display's metrics, giving the screen size in pixels.
     */
    public static Rect getScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度(px)
        int height = dm.heightPixels; // 屏幕高度(px)
        return new Rect(width, height);
    }

    /**
     * Plain width and height holder used for the screen size.
     */
    public static class Rect {
        private int width;
        private int height;

        public Rect() {
            super();
        }

        public Rect(int width, int height) {
            super();
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
