/*
 * Stand-in for OnBarcode's Android colour, which no registry serves.
 */
package com.onbarcode.barcode.android;

import android.graphics.Color;

public final class AndroidColor {
    public static final AndroidColor black = new AndroidColor(Color.BLACK);
    public static final AndroidColor white = new AndroidColor(Color.WHITE);

    final int argb;

    private AndroidColor(int argb) {
        this.argb = argb;
    }
}
