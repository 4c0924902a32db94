package com.david.weather.weight.round;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Holds the rounded background of one view. Each setter rebuilds the view's background as a
 * GradientDrawable of the background colour with the four corner radii (in pixels). Until a
 * setter runs, the view keeps the background it was given.
 */
public class RoundViewDelegate {

    private final View view;
    private int backgroundColor = Color.TRANSPARENT;
    private int cornerRadius_TL;
    private int cornerRadius_TR;
    private int cornerRadius_BR;
    private int cornerRadius_BL;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        updateBackground();
    }

    public void setCornerRadius_TL(int cornerRadius_TL) {
        this.cornerRadius_TL = cornerRadius_TL;
        updateBackground();
    }

    public void setCornerRadius_TR(int cornerRadius_TR) {
        this.cornerRadius_TR = cornerRadius_TR;
        updateBackground();
    }

    public void setCornerRadius_BR(int cornerRadius_BR) {
        this.cornerRadius_BR = cornerRadius_BR;
        updateBackground();
    }

    public void setCornerRadius_BL(int cornerRadius_BL) {
        this.cornerRadius_BL = cornerRadius_BL;
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        // Radii go clockwise from the top left, an x and a y value per corner.
        drawable.setCornerRadii(new float[]{cornerRadius_TL, cornerRadius_TL, cornerRadius_TR, cornerRadius_TR,
                cornerRadius_BR, cornerRadius_BR, cornerRadius_BL, cornerRadius_BL});
        ViewCompat.setBackground(view, drawable);
    }
}
