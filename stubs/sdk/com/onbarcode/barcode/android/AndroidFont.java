/*
 * Stand-in for OnBarcode's Android font, which no registry serves: a typeface family, style and size in pixels.
 */
package com.onbarcode.barcode.android;

import android.graphics.Typeface;

public final class AndroidFont {
    final Typeface typeface;
    final float size;

    public AndroidFont(String family, int style, int size) {
        this.typeface = Typeface.create(family, style);
        this.size = size;
    }
}
