/*
 * Shows one gold-coin goods item and lets the user exchange coins for it. start passes
 * goodsItemId, and onCreate reads it, binds the views, creates the presenter and calls initView,
 * which sets up the picture list and asks the presenter for the item through buyGoods. The
 * presenter answers with showGoodsDetail, with showMessage (the error state, retried by the
 * refresh action) or with showBuyError (a one-button dialog). Confirming the purchase dialog calls
 * loadGoodsBuy, and showBuyInfo then opens the finish screen with the new exchange id and isFinish
 * set to true.
 */
package com.garsalix.my.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.bean.my.GoldGoodsBuyBean;
import com.garsalix.bean.my.GoldGoodsDetailBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.contract.GoldGoodsBuyContract;
import com.garsalix.presenter.GoldGoodsDetailPresenterImpl;
import com.garsalix.my.adapter.GoldGoodsPicAdapter;

import e.f.a.b_2;

import java.util.List;

public class GoldGoodsDetailActivity extends BaseActivity implements GoldGoodsBuyContract.GoldGoodsBuyView {
    private Unbinder unbinder;
    @BindView(R.id.error_contain)
    FrameLayout errorContain;
    @BindView(R.id.headBar)
    CommonHeadBar headBar;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.imgDesc)
    ImageView imgDesc;
    @BindView(R.id.rlPics)
    RecyclerView rlPics;
    @BindView(R.id.tvGold)
    TextView tvGold;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    private GoldGoodsBuyContract.GoldGoodsBuyPresenter presenter;
    /**
     * Null when the extra is absent; detail loads and refreshes send it as is.
     */
    String goodsItemId;
    private CustomDialog dialog;
    /**
     * Created in initView before any detail can arrive, so showGoodsDetail can always hand it
     * data.
     */
    GoldGoodsPicAdapter adapter;

    /**
     * The dialog is kept in a field so its own listener can dismiss it; every click type dismisses
     * it. The color span from 0 to 2 covers the whole two-character label.
     */
    private void showConfirmDialog(String msg) {
        SpannableString negativeText = new SpannableString("确定");
        negativeText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_007aff)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog = DialogUtils.dialogMessage(this
                , msg
                , negativeText
                , true
                , new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
    private void initView() {
        setupErrorView(errorContain);
        setErrorRefreshListener();
        setupErrorView(BaseErrorView.ErrorState.Loading);
        adapter=new GoldGoodsPicAdapter(this);
        LinearLayoutManager linearLayout=new LinearLayoutManager(this);
        rlPics.setLayoutManager(linearLayout);
        rlPics.setAdapter(adapter);
        // Without user info no request is sent and the loading state stays on screen.
        if (presenter != null && Session.initInstance().getUserInfo() != null) {
            presenter.buyGoods(goodsItemId);
        }
    }

    /**
     * 刷新处理
     */
    private void setErrorRefreshListener() {
        errorView.setErrorListener(new BaseErrorView.ErrorListener() {
            @Override
            public void OnErrorRefresh() {
                presenter.buyGoods(goodsItemId);
            }
        });
    }

    @Override
    public void showBuyError(String message) {
        showConfirmDialog(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_goods_detail);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            goodsItemId = intent.getStringExtra("goodsItemId");
        }
        // The presenter must exist before initView, or the null check there would skip the first
        // load.
        presenter = new GoldGoodsDetailPresenterImpl(this);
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
        // Nothing reloads here, so the detail is fetched once per activity instance and otherwise
        // only through the error refresh.
        super.onResume();
    }

    @Override
    public void showMessage(String message) {
        setupErrorView(BaseErrorView.ErrorState.Error);
        ToastManager.getInstance().showToastCenter(this, message, ToastManager.TOAST_TYPE.ERROR);
    }

    public static void start(Context context, String goodsItemId) {
        Intent intent = new Intent(context, GoldGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", goodsItemId);
        context.startActivity(intent);
    }

    @Override
    public void showGoodsDetail(final GoldGoodsDetailBean.ValueBean goodsDetail) {
        // Hidden first so the loading or error view is gone even if a later step fails.
        hideErrorView();
        // The buy action is attached only once details exist, because the dialog text and the
        // request both need the loaded item.
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dialogMessage(GoldGoodsDetailActivity.this
                        , "您将使用" + goodsDetail.goodsItemPrice + "金币兑换该商品"
                        , "取消"
                        , "确定"
                        , new CustomDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                                // LEFT, the cancel button, sends nothing; only RIGHT starts the
                                // exchange.
                                if (type == CustomDialog.CustomDialogClickType.LEFT) {

                                } else if (type == CustomDialog.CustomDialogClickType.RIGHT) {
                                    // Uses the id from the loaded detail, not the intent's
                                    // goodsItemId, turned into a String by concatenation.
                                    presenter.loadGoodsBuy("" + goodsDetail.goodsItemId);
                                }
                            }
                        });
            }
        });
        b_2.b(this).d(goodsDetail.itemIconLink).g(1).a(imgDesc);
        // Concatenating with "" always passes text to setText, whatever type the price field has.
        tvGold.setText(""+goodsDetail.goodsItemPrice);
        // Only flag 1 shows the market price; any other value makes it INVISIBLE, so its layout
        // space stays reserved.
        if (goodsDetail.marketPriceShowFlag == 1) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("市场价" + goodsDetail.marketPrice + "元");

        } else {
            tvPrice.setVisibility(View.INVISIBLE);
        }
        tvGoodsName.setText(""+goodsDetail.goodsItemName);
        List<GoldGoodsDetailBean.PicBean> picList = goodsDetail.goodsList;
        // A null or empty list leaves the adapter's current data untouched.
        if (picList != null && picList.size() > 0) {
            adapter.setData(goodsDetail.goodsList);
        }

    }

    @Override
    public void showBuyInfo(GoldGoodsBuyBean goldGoodsBuyBean) {
        // Passing true makes the finish screen show "兑换成功" as its title instead of the goods name.
        ViewUtility.skipToGoldGoodsBuyFinishActivity(this, goldGoodsBuyBean.getValue().goodsExchangeId,true);
    }

}
