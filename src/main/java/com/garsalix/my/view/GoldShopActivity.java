/*
 * Shows a gold-coin shop: the coin totals passed in through start, then grids of physical goods,
 * medals and emoji packs filled from the presenter. onCreate binds the views, creates the
 * presenter and wires the adapters and click listeners. Every onResume asks the presenter for the
 * session user's goods, and the presenter answers through showGoodsDetail, showGoldCoin,
 * showExchangeResult, updateCount and hideLoading. Medal and emoji exchanges pass through a
 * confirmation dialog whose right button starts the exchange, and a success result refreshes the
 * tapped row and opens a follow-up dialog. All dialogs share one field, and each dialog's click
 * listener dismisses it through that field.
 */
package com.garsalix.my.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.bean.my.GoldGoodsBean;
import com.garsalix.bean.my.MyStudentGoldCoin;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.contract.GoldGoodsContract;
import com.garsalix.live.api.EmotionCache;
import com.garsalix.presenter.GoldCoinPresenterImpl;
import com.garsalix.my.adapter.GoldShopEmojiAdapter;
import com.garsalix.my.adapter.GoldShopMedalAdapter;
import com.garsalix.my.adapter.GoldGoodsAdapter;

import java.util.List;

/**
 * 金币商场页面
 */

public class GoldShopActivity extends BaseActivity implements GoldGoodsContract.GoldGoodsView {

    @BindView(R.id.headBar)
    CommonHeadBar headBar;
    @BindView(R.id.tv_reside_gold)
    TextView tvResideGold;
    @BindView(R.id.tv_gold_reside)
    TextView tvGoldResideDesc;
    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R.id.rl_honor_goods)
    RecyclerView rl_honor_goods;
    @BindView(R.id.v_goods_line)
    View v_goods_line;
    @BindView(R.id.tv_gold_total)
    TextView tvGoldTotal;
    @BindView(R.id.rl_honor_medal)
    RecyclerView rlHonorMedal;
    @BindView(R.id.rl_emoji_package)
    RecyclerView rlEmojiPackage;
    @BindView(R.id.error_contain)
    FrameLayout errorContain;
    @BindView(R.id.tv_medal_title)
    TextView tvMedalTitle;
    @BindView(R.id.v_emoji_line)
    View vEmojiLine;
    @BindView(R.id.tv_emoji_title)
    TextView tvEmojiTitle;
    /**
     * Kept from ButterKnife.bind in onCreate so that onDestroy can clear the view fields once and
     * then drop the reference.
     */
    private Unbinder unbinder;
    /**
     * Extra keys shared by start, which writes them, and initView, which reads them back.
     */
    private static String EXTRA_GOLD_TOTAL = "goldTotal";
    private static String EXTRA_RESIDE_GOLD = "resideGold";
    private GoldCoinPresenterImpl presenter;
    private GoldGoodsAdapter goodsAdapter;
    private GoldShopMedalAdapter medalAdapter;
    private GoldShopEmojiAdapter emojiAdapter;

    /**
     * Puts the error container into its loading state until showGoodsDetail hides it, then shows
     * the coin values from the launching intent. It builds all three adapters before calling
     * setListeners, which dereferences each of them.
     */
    private void initView() {
        setupErrorView(errorContain);
        setupErrorView(BaseErrorView.ErrorState.Loading);
        Intent intent = getIntent();
        if (intent != null) {
            String totalGold = intent.getStringExtra(EXTRA_GOLD_TOTAL);
            String resideGold = intent.getStringExtra(EXTRA_RESIDE_GOLD);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BebasNeue.otf");
            tvResideGold.setTypeface(typeface);
            // A missing extra makes this read 共获得金币：null through string concatenation; with
            // totalGold "300" it reads 共获得金币：300.
            ViewUtils.setText(tvGoldTotal, "共获得金币：" + totalGold);
            ViewUtils.setText(tvResideGold, resideGold);
        }

        goodsAdapter = new GoldGoodsAdapter(this);
        // Physical goods are laid out in two columns; the medal and emoji grids below use three.
        rl_honor_goods.setLayoutManager(new GridLayoutManager(this, 2));
        rl_honor_goods.setAdapter(goodsAdapter);

        medalAdapter = new GoldShopMedalAdapter(this);
        rlHonorMedal.setLayoutManager(new GridLayoutManager(this, 3));
        rlHonorMedal.setAdapter(medalAdapter);


        emojiAdapter = new GoldShopEmojiAdapter(this);
        rlEmojiPackage.setLayoutManager(new GridLayoutManager(this, 3));
        rlEmojiPackage.setAdapter(emojiAdapter);

        setListeners();
    }

    private void setListeners() {
        rlHonorMedal.setHasFixedSize(true);
        rlEmojiPackage.setHasFixedSize(true);
        rlHonorMedal.setNestedScrollingEnabled(false);
        rlEmojiPackage.setNestedScrollingEnabled(false);
        // The right button opens the exchange record screen and Back finishes this activity; any
        // other click type is ignored.
        headBar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
            @Override
            public void onHeadBarClick(CommonHeadBar.ClickType clickType) {
                if (CommonHeadBar.ClickType.Right == clickType) {
                    ViewUtility.skipToGoldExchangeRecordActivity(GoldShopActivity.this);
                } else if (CommonHeadBar.ClickType.Back == clickType) {
                    GoldShopActivity.this.finish();
                }
            }
        });

        goodsAdapter.setOnItemClickListener(new GoldGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoldGoodsBean.ValueBean.PhysicalGoodsBean goodsBean, int position) {
                //跳转到详情页面
                ViewUtility.skipToGoldGoodsDetailActivity(GoldShopActivity.this, goodsBean.goodsItemId);
            }
        });

        medalAdapter.setOnMedalClickListener(new GoldShopMedalAdapter.OnMedalClickListener() {
            @Override
            public void onMedalClick(GoldGoodsBean.ValueBean.MedalInfoBean medalInfoBean, int position) {
                // When getGoodsHeld returns 1 the confirmation dialog starts a priced exchange.
                // Otherwise, if getIsUsed returns 0, exchangeGoods is called straight away, the
                // same call the 立即使用 button makes in showMedalUseDialog.
                if (1 == medalInfoBean.getGoodsHeld()) {
                    showExchangeConfirmDialog(medalInfoBean.getGoodsItemType(), medalInfoBean.getGoodsItemId(), medalInfoBean.getGoodsItemPrice(), medalInfoBean.getGoodsItemName(), position);

                } else {
                    if (medalInfoBean.getIsUsed() == 0) {
                        presenter.exchangeGoods(medalInfoBean.getGoodsItemId(), position);
                    }
                }

            }
        });
        emojiAdapter.setListener(new GoldShopEmojiAdapter.EmojiClickListener() {
            @Override
            public void onExchangeClick(GoldGoodsBean.ValueBean.EmoticonInfoBean emoticonInfoBean, int position) {
                // A tap on the exchange control does nothing unless getGoodsHeld returns 1; a tap
                // on the item itself always opens the pack's detail screen.
                if (1 == emoticonInfoBean.getGoodsHeld()) {
                    showExchangeConfirmDialog(emoticonInfoBean.getGoodsItemType(), emoticonInfoBean.getGoodsItemId(), emoticonInfoBean.getGoodsItemPrice(), emoticonInfoBean.getGoodsItemName(), position);
                }
            }

            @Override
            public void onItemClick(GoldGoodsBean.ValueBean.EmoticonInfoBean emoticonInfoBean) {
                ViewUtility.skipToEmojiPackageDetailActivity(GoldShopActivity.this, emoticonInfoBean);
            }
        });

    }

    /**
     * Holds the dialog last shown by any show method so that its anonymous listener can reach the
     * dialog, which only exists after DialogUtils returns.
     */
    private CustomDialog dialog;

    private void showExchangeSuccessDialog() {
        String str_title = getResources().getString(R.string.exchange_success);
        String str_message = getResources().getString(R.string.exchange_emoji_sccc_tip);
        SpannableString sos_right = new SpannableString("确定");
        // The span from 0 to 2 colours both characters of the 确定 label.
        sos_right.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_007aff)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog = DialogUtils.dialogTitleMessage(this, str_title, str_message, sos_right,
                new CustomDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                        dialog.dismiss();
                    }
                });

    }

    private void showExchangeFailDialog() {
        String message = getResources().getString(R.string.exchange_fail_tip);
        SpannableString sos_right = new SpannableString("确定");
        sos_right.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_007aff)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog = DialogUtils.dialogMessage(this, message,
                sos_right, true, new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * When the presenter calls hideLoading, this screen responds by showing the exchange-failure
     * dialog.
     */
    @Override
    public void hideLoading() {
        showExchangeFailDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before binding, and binding must come before initView, which
        // reads the bound views. Goods are first requested in onResume, which runs after this.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_shop);
        unbinder = ButterKnife.bind(this);
        presenter = new GoldCoinPresenterImpl(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading dialog left from an exchange, clears the bound views, and then calls
        // the presenter's onComplete.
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
        // Reloads on every resume, including the return from a detail or record screen. Nothing is
        // requested while the session has no user info.
        if (presenter != null && Session.initInstance().getUserInfo() != null) {
            presenter.loadGoodsDetail(Session.initInstance().getUserInfo().userId);
        }
    }

    /**
     * Asks EmotionCache to refetch emoji data, then passes the value to the medal adapter's
     * selectMedal.
     */
    @Override
    public void updateCount(int countMedal) {
        //加载表情接口
        EmotionCache.getInstance().fetchAndCacheEmotion();
        medalAdapter.selectMedal(countMedal);
    }

    /**
     * Launches the shop with both coin values as string extras; initView shows them until
     * showGoldCoin replaces them.
     */
    public static void start(Context context, String goldTotal, String resideGold) {
        Intent starter = new Intent(context, GoldShopActivity.class);
        starter.putExtra(EXTRA_GOLD_TOTAL, goldTotal);
        starter.putExtra(EXTRA_RESIDE_GOLD, resideGold);
        context.startActivity(starter);
    }


    @Override
    public void showGoodsDetail(GoldGoodsBean.ValueBean valueBean) {
        // Removes the loading view set in initView before the sections are filled.
        hideErrorView();
        List<GoldGoodsBean.ValueBean.PhysicalGoodsBean> goodsList = valueBean.getPhysicalGoodsList();
        List<GoldGoodsBean.ValueBean.MedalInfoBean> medalList = valueBean.getMedalInfo();
        List<GoldGoodsBean.ValueBean.EmoticonInfoBean> emojiList = valueBean.getEmoticonInfo();
        // Asks the presenter for a further load each time detail arrives; the same call follows
        // every successful exchange.
        presenter.loadGoods();
        //实物
        if (goodsList != null && goodsList.size() > 0) {
            tv_goods_title.setVisibility(View.VISIBLE);
            goodsAdapter.setGoodsList(goodsList);
            v_goods_line.setVisibility(View.VISIBLE);
        } else {
            tv_goods_title.setVisibility(View.GONE);
            v_goods_line.setVisibility(View.GONE);
        }

        //勋章
        if (medalList != null && medalList.size() > 0) {
            tvMedalTitle.setVisibility(View.VISIBLE);
            medalAdapter.setMedals(medalList);
        } else {
            // Only the medal title is hidden here; the medal grid keeps whatever it showed before.
            tvMedalTitle.setVisibility(View.GONE);
        }

        //表情
        if (emojiList != null && emojiList.size() > 0) {
            vEmojiLine.setVisibility(View.VISIBLE);
            tvEmojiTitle.setVisibility(View.VISIBLE);
            emojiAdapter.setItems(valueBean.getEmoticonInfo());
        } else {
            vEmojiLine.setVisibility(View.GONE);
            tvEmojiTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExchangeResult(String goodsItemId, int countMedal, int typeGoods) {
        // Type 1 updates the medal row and offers 立即使用; type 2 updates the emoji row and shows a
        // plain success dialog. Any other type only triggers the two reloads.
        presenter.loadGoods();
        EmotionCache.getInstance().fetchAndCacheEmotion();
        //1：勋章。2：表情包
        if (typeGoods == 1) {
            // countMedal serves as the adapter position. The payload string lets the adapter
            // refresh the row partially instead of rebinding it in full.
            medalAdapter.notifyItemChanged(countMedal, "exChange_payLoad");
            showMedalUseDialog(goodsItemId, countMedal);
        } else if (typeGoods == 2) {
            emojiAdapter.notifyItemChanged(countMedal, "exChange_payLoad");
            showExchangeSuccessDialog();
        }

    }

    /**
     * Replaces the totals taken from the launching intent with the values the presenter returned.
     */
    @Override
    public void showGoldCoin(MyStudentGoldCoin myStudentGoldCoin) {
        ViewUtils.setText(tvGoldTotal, "共获得金币：" + myStudentGoldCoin.getValue().getTotal());
        ViewUtils.setText(tvResideGold, myStudentGoldCoin.getValue().getCoinRemaining());

    }

    /**
     * Builds the exchange confirmation dialog. An empty price returns early, so no dialog appears.
     * Type 1 formats the medal message and type 2 the emoji message, each with the price and the
     * goods name.
     */
    private void showExchangeConfirmDialog(int type, final String goodsItemId, String price, String goodsName, final int position) {
        if (TextUtils.isEmpty(price)) {
            return;
        }
        SpannableString spannableString = null;
        String str_message = "";
        if (1 == type) {
            str_message = String.format(getResources().getString(R.string.gold_exchange_medal), price, goodsName);
        } else if (2 == type) {
            str_message = String.format(getResources().getString(R.string.gold_exchange_emoji), price, goodsName);
        }
        spannableString = new SpannableString(str_message);
        // Colours the price, which the span places at character 4. For price "120", characters 4
        // to 6 turn red, from start 4 to end 7.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_ff3b30)), 4, 4 + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The listener's own parameter is also named type and hides the method's type, so the
        // value is copied to a final local that the anonymous class can capture.
        final int finalType = type;
        dialog = DialogUtils.dialogMessage(this, spannableString, "取消", "确定", new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                dialog.dismiss();
                if (CustomDialog.CustomDialogClickType.RIGHT == type) {
                    // The loading dialog appears before the request; onDestroy hides it if it is
                    // still shown.
                    showDialogLoading();
                    presenter.exchangeGoodsWithCount(goodsItemId, position, finalType);
                }
            }

        });
    }

    /**
     * Shown after a medal exchange succeeds. 立即使用 sends the medal id and row position to
     * exchangeGoods, and 取消 only closes the dialog.
     */
    private void showMedalUseDialog(final String goodsItemId, final int position) {
        dialog = DialogUtils.dialogTitleMessage(this, getResources().getString(R.string.exchange_success), getResources().getString(R.string.exchange_medal_succ_tip), "取消", "立即使用", new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                dialog.dismiss();
                if (CustomDialog.CustomDialogClickType.RIGHT == type) {
                    presenter.exchangeGoods(goodsItemId, position);
                }
            }
        });
    }
}
