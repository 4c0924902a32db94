// Stand-in for SmartTable (com.bin.david.form), not served here: a view that draws the table data as a plain grid (title row, header, rows) and scrolls it by dragging.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.MapTableData;

import java.util.List;

public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MapTableData tableData;
    private int[] widths = new int[0];
    private int contentWidth;
    private int contentHeight;
    private float lastX;
    private float lastY;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setTableData(MapTableData tableData) {
        this.tableData = tableData;
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    public MapTableData getTableData() {
        return tableData;
    }

    private int firstColumn() {
        return config.showYSequence ? 1 : 0;
    }

    private int textHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.descent - fm.ascent);
    }

    /** Works out the column widths and the whole table's size. */
    private void layoutTable() {
        if (tableData == null) {
            widths = new int[0];
            contentWidth = contentHeight = 0;
            return;
        }
        config.contentStyle.fillPaint(paint);
        List<String> titles = tableData.getColumnTitles();
        int first = firstColumn();
        widths = new int[titles.size() + first];
        if (first == 1) {
            widths[0] = (int) paint.measureText(String.valueOf(tableData.getRowCount()));
        }
        for (int c = 0; c < titles.size(); c++) {
            float width = paint.measureText(titles.get(c));
            for (int r = 0; r < tableData.getRowCount(); r++) {
                width = Math.max(width, paint.measureText(tableData.getText(r, c)));
            }
            widths[c + first] = (int) width;
        }
        contentWidth = 0;
        for (int i = 0; i < widths.length; i++) {
            widths[i] += 2 * config.horizontalPadding;
            contentWidth += widths[i];
        }
        int rowHeight = textHeight() + 2 * config.verticalPadding;
        contentHeight = textHeight() + 2 * config.columnTitleVerticalPadding + tableData.getRowCount() * rowHeight
                + ((config.showTableTitle ? 1 : 0) + (config.showXSequence ? 1 : 0)) * rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        layoutTable();
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutTable();
        if (tableData == null) {
            return;
        }
        config.contentStyle.fillPaint(paint);
        int rowHeight = textHeight() + 2 * config.verticalPadding;
        int first = firstColumn();
        List<String> titles = tableData.getColumnTitles();
        int y = 0;
        if (config.showTableTitle) {
            drawCell(canvas, 0, y, contentWidth, rowHeight, tableData.getTableName(), config.contentStyle, null);
            y += rowHeight;
        }
        if (config.showXSequence) {
            for (int c = 0, x = 0; c < widths.length; x += widths[c], c++) {
                drawCell(canvas, x, y, widths[c], rowHeight, c < first ? "" : letters(c - first), config.contentStyle, null);
            }
            y += rowHeight;
        }
        int titleHeight = textHeight() + 2 * config.columnTitleVerticalPadding;
        Integer titleBackground = config.columnTitleBackground == null ? null : config.columnTitleBackground.getColor();
        for (int c = 0, x = 0; c < widths.length; x += widths[c], c++) {
            drawCell(canvas, x, y, widths[c], titleHeight, c < first ? "" : titles.get(c - first), config.columnTitleStyle, titleBackground);
        }
        y += titleHeight;
        for (int r = 0; r < tableData.getRowCount(); r++, y += rowHeight) {
            for (int c = 0, x = 0; c < widths.length; x += widths[c], c++) {
                if (c < first) {
                    drawCell(canvas, x, y, widths[c], rowHeight, String.valueOf(r + 1), config.contentStyle, null);
                    continue;
                }
                String text = tableData.getText(r, c - first);
                Integer background = config.contentCellBackgroundFormat == null ? null : config.contentCellBackgroundFormat
                        .getBackGroundColor(new CellInfo(r, c - first, tableData.getValue(r, c - first), text));
                drawCell(canvas, x, y, widths[c], rowHeight, text, config.contentStyle, background);
            }
        }
    }

    private void drawCell(Canvas canvas, int left, int top, int width, int height, String text, FontStyle style, Integer background) {
        if (background != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(background);
            canvas.drawRect(left, top, left + width, top + height, paint);
        }
        config.contentGridStyle.fillPaint(paint);
        canvas.drawRect(left, top, left + width, top + height, paint);
        style.fillPaint(paint);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text == null ? "" : text, left + width / 2f, top + height / 2f - (fm.ascent + fm.descent) / 2, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** Column letters: A..Z, AA, AB ... */
    private static String letters(int index) {
        String s = "";
        for (int i = index + 1; i > 0; i = (i - 1) / 26) {
            s = (char) ('A' + (i - 1) % 26) + s;
        }
        return s;
    }

    /** Dragging scrolls a table larger than the view. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch here only drag-scrolls. The library's SmartTable can also pinch-zoom once zoom is
        // switched on, and this stub has no zoom at all.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int x = getScrollX() + (int) (lastX - event.getX());
            int y = getScrollY() + (int) (lastY - event.getY());
            scrollTo(Math.max(0, Math.min(x, contentWidth - getWidth())), Math.max(0, Math.min(y, contentHeight - getHeight())));
            lastX = event.getX();
            lastY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
