/*
 * Shows the result of a gold-coin goods exchange: a QR code built from the exchange's code
 * parameter, a status badge and the pickup validity period. start passes the exchange id and an
 * isFinish flag as extras, and onCreate binds the views, creates the presenter and shows a loading
 * state. Each onResume asks the presenter to load the exchange, but only when Session holds user
 * info. The presenter answers through showFinishInfo, which fills the views and hides the loading
 * view, or through showBuyFinishError, which shows the error state whose refresh action repeats
 * the same load.
 */
package com.garsalix.my.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.bean.my.GoldGoodsBuyFinishBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.contract.GoldGoodsBuyFinishContract;
import com.garsalix.presenter.GoldGoodsBuyFinishPresenterImpl;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class GoldGoodsBuyFinishActivity extends BaseActivity implements GoldGoodsBuyFinishContract.GoldGoodsBuyFinishView {
    private Unbinder unbinder;
    @BindView(R.id.error_contain)
    FrameLayout errorContain;
    @BindView(R.id.headBar)
    CommonHeadBar headBar;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.imgScan)
    ImageView imgScan;
    /**
     * Read from the "goodsExchangeId" extra, defaulting to 0 when absent; every load request,
     * including refreshes, sends this value.
     */
    long goodsExchangeId;
    /**
     * Picks the header title in showFinishInfo; the extra defaults to true, but the field itself
     * stays false if no intent is read.
     */
    boolean isFinish;
    private GoldGoodsBuyFinishContract.GoldGoodsBuyFinishPresenter presenter;
    private CustomDialog dialog;
    private void initView() {
        setupErrorView(errorContain);
        setErrorRefreshListener();
        // The loading state is shown until showFinishInfo hides it or showBuyFinishError switches to the
        // error state.
        setupErrorView(BaseErrorView.ErrorState.Loading);
        Intent intent = getIntent();
        // With a null intent both fields keep Java defaults, so the load uses id 0 and the title
        // comes from the goods name.
        if (intent != null) {
            goodsExchangeId = intent.getLongExtra("goodsExchangeId", 0);
            isFinish=intent.getBooleanExtra("isFinish",true);
        }
    }

    /**
     * 刷新处理
     */
    private void setErrorRefreshListener() {
        errorView.setErrorListener(new BaseErrorView.ErrorListener() {
            @Override
            public void OnErrorRefresh() {
                // Retries with the same id that initView read, so a refresh never reaches a
                // different exchange.
                presenter.loadBuyFinish(goodsExchangeId);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_goods_buy_finish);
        unbinder = ButterKnife.bind(this);
        presenter = new GoldGoodsBuyFinishPresenterImpl(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideDialogLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (presenter != null) {
            presenter.onComplete();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the status whenever the screen returns to
        // the front; without user info the loading state simply stays.
        if (presenter != null && Session.initInstance().getUserInfo() != null) {
            presenter.loadBuyFinish(goodsExchangeId);
        }
    }

    @Override
    public void showBuyFinishError(String message) {
        // Switching to the error state replaces the loading view and makes the refresh listener
        // reachable for a retry.
        setupErrorView(BaseErrorView.ErrorState.Error);
        ToastManager.getInstance().showToastCenter(this, message, ToastManager.TOAST_TYPE.ERROR);
    }

    /**
     * The extra keys must match the ones initView reads, or the screen falls back to id 0.
     */
    public static void start(Context context, long goodsExchangeId,boolean isFinish) {
        Intent intent = new Intent(context, GoldGoodsBuyFinishActivity.class);
        intent.putExtra("goodsExchangeId", goodsExchangeId);
        intent.putExtra("isFinish", isFinish);
        context.startActivity(intent);
    }

    @Override
    public void showFinishInfo(GoldGoodsBuyFinishBean.ValueBean value) {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            // A WriterException skips only the image, so imgScan keeps its previous content while
            // the title, status and dates are still filled below.
            BitMatrix matrix = writer.encode(value.qrCodeParam, BarcodeFormat.QR_CODE, 200, 200);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];

            for (int y=0; y < height; ++y) {
                int offset = y * width;
                for (int x=0; x < width; ++x) {
                    // Set modules become opaque black and all others opaque white, stored row by
                    // row at y * width + x; for width 200, module (3, 2) goes to index 403.
                    int color = 0xFFFFFFFF;
                    if(matrix.get(x, y))
                    {
                        color = 0xFF000000;
                    }
                    pixels[offset + x] = color;
                }
            }
            // ARGB_4444 takes 16 bits per pixel, which still holds the pure black and white values
            // exactly.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pixels, 0, 200, 0, 0, width, height);
            imgScan.setImageBitmap(bitmap);
        } catch (WriterException we) {
            we.printStackTrace();
        }
        if(isFinish){
            headBar.setTitle("兑换成功");
        }else {
            headBar.setTitle(value.goodsItemName);
        }
        //0：待领取、1：完成领取、2：退回
        int writeOffState = value.writeOffState;
        // Each known state sets both the badge background and the text.
        if (writeOffState == 0) {
            imgStatus.setVisibility(View.VISIBLE);
            imgStatus.setImageResource(R.drawable.bg_orange_20_corner);
            tvStatus.setText("待领取");
        } else if (writeOffState == 1) {
            imgStatus.setVisibility(View.VISIBLE);
            imgStatus.setImageResource(R.drawable.bg_green_20_corner);
            tvStatus.setText("已领取");
        } else if (writeOffState == 2) {
            imgStatus.setVisibility(View.VISIBLE);
            imgStatus.setImageResource(R.drawable.bg_gray_20_corner);
            // For example, coinNum 50 gives "50金币已退回至账户".
            tvStatus.setText(value.coinNum + "金币已退回至账户");
        } else {
            // For any other value only the badge is hidden; tvStatus keeps whatever text it showed
            // before.
            imgStatus.setVisibility(View.INVISIBLE);
        }
        tvTime.setText("领取有效期：" + value.receiveBeginTime + "至" + value.receiveEndTime);
        // The loading or error view is hidden only after every field is filled, so partial data is
        // never shown.
        hideErrorView();
    }

}
