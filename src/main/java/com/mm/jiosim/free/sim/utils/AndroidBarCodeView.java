/*
 * A view that draws a Code 128 barcode of the static SuccessfullActivity.bar_code value every time
 * it is drawn, with the encoded text printed under black bars on a white background. The value is
 * read at draw time, so a changed value shows on the next redraw.
 */
package com.mm.jiosim.free.sim.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.mm.jiosim.free.sim.SuccessfullActivity;
import com.onbarcode.barcode.android.AndroidColor;
import com.onbarcode.barcode.android.AndroidFont;
import com.onbarcode.barcode.android.Code128;

public class AndroidBarCodeView extends View {
    String bar;

    public AndroidBarCodeView(Context context) {
        super(context);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing errors are caught and printed, so they never propagate out of onDraw.
        try {
            drawCode128(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void drawCode128(Canvas canvas) throws Exception {
        Code128 barcode = new Code128();
        barcode.setData(SuccessfullActivity.bar_code);
        barcode.setProcessTilde(false);
        barcode.setUom(0);
        barcode.setX(3f);
        barcode.setY(250f);
        barcode.setLeftMargin(10f);
        barcode.setRightMargin(10f);
        barcode.setTopMargin(10f);
        barcode.setBottomMargin(10f);
        barcode.setResolution(400);
        barcode.setShowText(true);
        // The caption text uses Arial at size 22, with a margin of 6 from the bars.
        barcode.setTextFont(new AndroidFont("Arial", Typeface.NORMAL, 22));
        barcode.setTextMargin(6f);
        barcode.setTextColor(AndroidColor.black);
        barcode.setForeColor(AndroidColor.black);
        barcode.setBackColor(AndroidColor.white);

        RectF bounds = new RectF(0, 60, 0, 0);
        barcode.drawBarcode(canvas, bounds);
    }
}
