/*
 * Runs a full-screen camera scanner that hands a decoded code to the rest of the app over EventBus
 * and then closes. onCreate binds the views and wires a light sensor that shows the torch toggle
 * only in dim light. It then starts continuous decoding into scanCallback, and onResume and
 * onPause start and stop the camera and sensor together. Each decoded text must pass a two-second
 * throttle and a network check before it is wrapped in a QRTwoCodeSuccessBean and posted as a
 * ScanQRCodeEvent. Without a connection a toast is shown and the scanner stays open.
 */
package com.garsalix.my.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonParseException;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lexuecloud.R;
import com.garsalix.bean.my.QRTwoCodeSuccessBean;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.LightSensorManager;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.eventbus.my.ScanQRCodeEvent;
import com.garsalix.my.widget.QrView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Title: ScanQRCodeActivity
 * @Package com.garsalix.my.view
 * @描述: 个人扫描二维码页面
 */

public class ScanQRCodeActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate; the camera preview that both decodes codes and switches
     * the torch.
     */
    @BindView(R.id.barcode_view)
    DecoratedBarcodeView mBarcodeView;
    @BindView(R.id.zxing_viewfinder_view)
    QrView mQrView;
    /**
     * Torch toggle; its checked state, not a separate field, decides whether the torch is turned
     * on or off.
     */
    @BindView(R.id.touch_flash)
    CheckBox mTouchFlash;


    private LightSensorManager lightSensorManager;
    /**
     * Time in milliseconds of the last accepted scan result; it starts at 0, so the first result
     * with text passes the two-second check.
     */
    private long lastScanTime;

    /**
     * 返回及闪光灯开关
     *
     * @param view
     */
    @OnClick({
            R.id.back,
            R.id.touch_flash,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.touch_flash:
                // The label shows the action the next tap will take: while the torch is on, it
                // offers to turn it off.
                if (mTouchFlash.isChecked()) {
                    mBarcodeView.setTorchOn();
                    mTouchFlash.setText(getString(R.string.touch_light_off));
                    mTouchFlash.setTextColor(getResources().getColor(R.color.cl_00a5f5));
                } else {
                    mBarcodeView.setTorchOff();
                    mTouchFlash.setText(getString(R.string.touch_light_on));
                    mTouchFlash.setTextColor(getResources().getColor(R.color.cl_ffffff));
                }
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_qr_code);
        ButterKnife.bind(this);
        //光线感应
        lightSensorManager = LightSensorManager.getInstance();
        // The sensor singleton is given the activity here, but actual registration waits until
        // onResume.
        lightSensorManager.init(this);
        lightSensorManager.setOnSensorEventListener(new LightSensorManager.OnSensorEventListener() {
            @Override
            public void onSensorChanged(float lux, float darkLux) {
                //环境太暗
                if (lux <= darkLux) {
                    // At or below the dark threshold the torch toggle appears and brighter light
                    // hides it; hiding it does not switch off a torch that is already on.
                    mTouchFlash.setVisibility(View.VISIBLE);
                } else {
                    mTouchFlash.setVisibility(View.GONE);
                }
            }
        });

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Applies scanner options carried by the launching intent before decoding starts.
        mBarcodeView.initializeFromIntent(getIntent());
        // Continuous mode keeps delivering results to scanCallback while the view runs, so the
        // throttle below filters repeated reads of the same code.
        mBarcodeView.decodeContinuous(scanCallback);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees the key first; only keys it does not consume reach the default
        // handling.
        return mBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Camera and sensor are released together here and reacquired together in onResume, so
        // both run only while the screen is in the foreground.
        mBarcodeView.pause();
        lightSensorManager.unRegisterSensor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBarcodeView.resume();
        lightSensorManager.registerSensor();
    }


    //扫码结果回调
    private BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Results without text are dropped before the throttle timestamp is touched.
            if (result.getText() == null) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Accepts a result only when more than 2000 ms have passed since the last accepted
            // one; for example, accepted at 10000, ignored at 11500, accepted again at 12001. The
            // timestamp is updated before the network check, so an offline result also starts a
            // new window.
            if (currentTimeMillis - lastScanTime > 2000) {
                lastScanTime = currentTimeMillis;
                //检查网络
                if (!NetworkUtils.isConnected(ScanQRCodeActivity.this)) {
                    ToastManager.getInstance().showLongToast(ScanQRCodeActivity.this, ResourceUtils.getString(R.string.no_internet_available_retry_later));
                } else {
                    // 处理扫码数据
                    try {
                        MyLogger.e("tester", result.getText());
                        QRTwoCodeSuccessBean qrTwoCodeSuccessBean = new QRTwoCodeSuccessBean();
                        qrTwoCodeSuccessBean.setContent(result.getText());
                        // Subscribers receive the raw scanned text inside the bean; this activity
                        // does not interpret it.
                        EventBus.getDefault().post(ScanQRCodeEvent.build(qrTwoCodeSuccessBean));
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // Finishes only on the online path; offline results leave the scanner open for
                    // another try.
                    finish();
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

}
