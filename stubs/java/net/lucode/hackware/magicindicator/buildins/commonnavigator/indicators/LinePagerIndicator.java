// Stand-in for magicindicator's LinePagerIndicator (net.lucode.hackware.magicindicator), not served here: a bar under the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Draws a bar of lineHeight as wide as the current title, its bottom yOffset above the view's
 * bottom. While the pager scrolls the bar slides between the two titles it lies between.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineHeight;
    private float yOffset;
    private int[] colors = {Color.WHITE};
    private LinearLayout titles;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        this(context, null);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /** One colour per title, repeating; a single colour serves every title. */
    public void setColors(int... colors) {
        this.colors = colors;
        invalidate();
    }

    /**
     * The library's IPagerIndicator receives title positions as a list of position data instead of
     * reading the title row.
     */
    @Override
    public void attachTitles(LinearLayout titleContainer) {
        titles = titleContainer;
        titles.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                invalidate();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || titles.getChildCount() == 0 || colors.length == 0) {
            return;
        }
        int count = titles.getChildCount();
        int current = Math.max(0, Math.min(position, count - 1));
        View from = titles.getChildAt(current);
        View to = current + 1 < count ? titles.getChildAt(current + 1) : from;
        float offset = position < 0 ? 0 : positionOffset;
        float left = titles.getLeft() + from.getLeft() + (to.getLeft() - from.getLeft()) * offset;
        float right = titles.getLeft() + from.getRight() + (to.getRight() - from.getRight()) * offset;
        float bottom = getHeight() - yOffset;
        // Each bar takes its title's colour outright in this stub, while the library's
        // LinePagerIndicator blends the two titles' colours as the pager scrolls.
        paint.setColor(colors[current % colors.length]);
        canvas.drawRect(left, bottom - lineHeight, right, bottom, paint);
    }
}
