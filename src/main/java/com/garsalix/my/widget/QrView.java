/*
 * Subclass of the barcode scanner's ViewfinderView with only the XML constructor, so it must be
 * inflated from a layout.
 */
package com.garsalix.my.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * Viewfinder over the camera preview of the scan screen.
 */
public class QrView extends ViewfinderView {

    public QrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
