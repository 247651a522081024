/*
 * Connects ScanQRCodeActivity's annotated fields and click handler to the views in its layout, and
 * removes those links on unbind. The constructor looks up each view by id and stores it in the
 * target's fields. It also routes clicks on the torch toggle and the back button to target.onClick
 * through debouncing listeners. The two clicked views are kept only so that unbind can detach
 * their listeners.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lexuecloud.R;
import com.garsalix.my.widget.QrView;

public class ScanQRCodeActivity_ViewBinding implements Unbinder {
    private ScanQRCodeActivity target;

    private View flashView;

    private View backView;

    @UiThread
    public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView has
        // attached the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQRCodeActivity_ViewBinding(final ScanQRCodeActivity target, View source) {
        this.target = target;

        // Required lookups throw an exception naming the field when the id is missing or the view
        // has the wrong type.
        target.mBarcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_view, "field 'mBarcodeView'", DecoratedBarcodeView.class);
        target.mQrView = Utils.findRequiredViewAsType(source, R.id.zxing_viewfinder_view, "field 'mQrView'", QrView.class);
        View view = Utils.findRequiredView(source, R.id.touch_flash, "field 'mTouchFlash' and method 'onClick'");
        target.mTouchFlash = Utils.castView(view, R.id.touch_flash, "field 'mTouchFlash'", CheckBox.class);
        // Kept so unbind can detach the listener later.
        flashView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
});
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
});
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanQRCodeActivity target = this.target;
        // A second call is rejected, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarcodeView = null;
        target.mQrView = null;
        target.mTouchFlash = null;

        flashView.setOnClickListener(null);
        flashView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
