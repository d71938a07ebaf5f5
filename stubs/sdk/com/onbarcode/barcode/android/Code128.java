/*
 * Stand-in for OnBarcode's Code 128 barcode, which no registry serves. It draws a real Code 128 of
 * its data; the encoding is zxing's. Sizes are in pixels (uom 0), centimetres (1) or inches (2),
 * the last two at the given resolution in dots per inch.
 */
package com.onbarcode.barcode.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.google.zxing.oned.Code128Writer;

public class Code128 {
    private String data = "";
    private int uom;
    private int resolution = 72;
    private float x = 1f, y = 80f, leftMargin, rightMargin, topMargin, bottomMargin, textMargin;
    private boolean showText = true;
    private AndroidFont textFont = new AndroidFont(null, Typeface.NORMAL, 12);
    private AndroidColor textColor = AndroidColor.black, foreColor = AndroidColor.black, backColor = AndroidColor.white;

    public void setData(String data) {
        this.data = data;
    }

    /** Tilde escapes are never read; the app turns them off. */
    public void setProcessTilde(boolean processTilde) {
    }

    public void setUom(int uom) {
        this.uom = uom;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    /** The width of the narrowest bar. */
    public void setX(float x) {
        this.x = x;
    }

    /** The height of the bars. */
    public void setY(float y) {
        this.y = y;
    }

    public void setLeftMargin(float leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setRightMargin(float rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setTopMargin(float topMargin) {
        this.topMargin = topMargin;
    }

    public void setBottomMargin(float bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public void setTextFont(AndroidFont textFont) {
        this.textFont = textFont;
    }

    public void setTextMargin(float textMargin) {
        this.textMargin = textMargin;
    }

    public void setTextColor(AndroidColor textColor) {
        this.textColor = textColor;
    }

    public void setForeColor(AndroidColor foreColor) {
        this.foreColor = foreColor;
    }

    public void setBackColor(AndroidColor backColor) {
        this.backColor = backColor;
    }

    /**
     * Draws the barcode, margins and text with its top left corner at the left and top of bounds.
     */
    public void drawBarcode(Canvas canvas, RectF bounds) {
        boolean[] modules = new Code128Writer().encode(data);
        float unit = uom == 0 ? 1f : resolution / (uom == 1 ? 2.54f : 1f);
        float bar = x * unit;
        float height = y * unit;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(textColor.argb);
        text.setTypeface(textFont.typeface);
        text.setTextSize(textFont.size);
        text.setTextAlign(Paint.Align.CENTER);
        float textHeight = showText ? textMargin * unit + text.getFontSpacing() : 0f;

        RectF area = new RectF(bounds.left, bounds.top,
                bounds.left + (leftMargin + rightMargin) * unit + modules.length * bar,
                bounds.top + (topMargin + bottomMargin) * unit + height + textHeight);
        Paint paint = new Paint();
        paint.setColor(backColor.argb);
        canvas.drawRect(area, paint);

        paint.setColor(foreColor.argb);
        float left = area.left + leftMargin * unit;
        float top = area.top + topMargin * unit;
        for (int i = 0; i < modules.length; i++) {
            if (modules[i]) {
                int end = i;
                while (end + 1 < modules.length && modules[end + 1]) {
                    end++;
                }
                canvas.drawRect(left + i * bar, top, left + (end + 1) * bar, top + height, paint);
                i = end;
            }
        }
        if (showText) {
            canvas.drawText(data, area.centerX(), top + height + textMargin * unit - text.ascent(), text);
        }
    }
}
