/*
 * Shows one emoji package passed as a Parcelable extra, with its cover, name, price, description
 * and a four-column grid of its emojis, and offers to exchange it for gold. Tapping the button
 * while goodsHeld is 1 opens a confirmation with the price highlighted. Confirming shows loading
 * and calls presenter.setDefaultAddress with the item id. The DefaultAddressView callbacks finish
 * the flow: showSaveSuccess shows a success dialog, refreshes EmotionCache and marks the package
 * exchanged, while hideLoading opens the failure dialog. The view binding made in onCreate and the
 * presenter are released in onDestroy.
 */
package com.garsalix.my.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.my.GoldGoodsBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.contract.DefaultAddressContract;
import com.garsalix.presenter.DefaultAddressPresenterImpl;
import com.garsalix.live.api.EmotionCache;
import com.garsalix.my.adapter.EmojiPackageAdapter;

import image.loader.core.ImageLoader;

import java.util.List;

/**
 * Description: 表情包详情
 */
public class EmojiPackageDetailActivity extends BaseActivity implements
    DefaultAddressContract.DefaultAddressView, View.OnClickListener {

  /**
   * Kept so onDestroy can clear the bound view fields.
   */
  private Unbinder unbinder;
  @BindView(R.id.headBar)
  CommonHeadBar headBar;
  @BindView(R.id.sdv_cover_emoji)
  SimpleDraweeView sdvCoverEmoji;
  @BindView(R.id.tv_emoji_package_name)
  TextView tvEmojiPackageName;
  @BindView(R.id.tv_emoji_package_desc)
  TextView tvEmojiPackageDesc;
  @BindView(R.id.tv_exchange)
  TextView tvExchange;
  @BindView(R.id.tv_gold_salt)
  TextView tvGoldSalt;
  @BindView(R.id.rl_emoji)
  RecyclerView rlEmoji;
  private EmojiPackageAdapter emojiAdapter;
  /**
   * Holds the most recently built dialog; each dialog's click listener dismisses through this
   * field.
   */
  private CustomDialog exchangeDialog;
  /**
   * Null when the extra is absent, and then initView leaves all views unfilled. goodsHeld 0 means
   * already exchanged, and onClick acts only when it is 1.
   */
  private GoldGoodsBean.ValueBean.EmoticonInfoBean emojiPackageBean;
  private DefaultAddressPresenterImpl presenter;

  public static String EXTRA_EMOJI_PACKAGE = "emojiPackageBean";

  /**
   * A null package is not put in the Intent, so the screen opens with empty views.
   */
  public static void start(Context from, GoldGoodsBean.ValueBean.EmoticonInfoBean emojiPackage) {
    Intent starter = new Intent(from, EmojiPackageDetailActivity.class);
    if (emojiPackage != null) {
      starter.putExtra(EXTRA_EMOJI_PACKAGE, emojiPackage);
    }
    from.startActivity(starter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_emoji_package_detail);
    // Must follow setContentView so the ids exist, and must precede initView, which uses the bound
    // views.
    unbinder = ButterKnife.bind(this);
    presenter = new DefaultAddressPresenterImpl(this);
    initView();
  }

  private void initView() {
    emojiAdapter = new EmojiPackageAdapter(EmojiPackageDetailActivity.this);
    // Four emoji cells per row.
    GridLayoutManager manger = new GridLayoutManager(this, 4);
    rlEmoji.setLayoutManager(manger);
    rlEmoji.setAdapter(emojiAdapter);
    Intent intent = getIntent();
    if (intent != null) {
      emojiPackageBean = intent
          .getParcelableExtra(EXTRA_EMOJI_PACKAGE);
    }

    if (emojiPackageBean != null) {
      ImageLoader.with(EmojiPackageDetailActivity.this)
          .load(emojiPackageBean.getIntroduceIconLink()).radius(6)
          .into(sdvCoverEmoji);
      ViewUtils.setText(tvEmojiPackageName, emojiPackageBean.getGoodsItemName());
      ViewUtils.setText(tvGoldSalt, emojiPackageBean.getGoodsItemPrice());
      ViewUtils.setText(tvEmojiPackageDesc, emojiPackageBean.getIntroduceInfo());
      // goodsHeld 0 shows the faded "exchanged" state, and any other value shows the red
      // "exchange" button. The listener is attached in both cases, and onClick itself checks
      // goodsHeld, so tapping an exchanged package opens no dialog.
      if(emojiPackageBean.getGoodsHeld()==0){
        tvExchange.setBackgroundResource(R.drawable.bg_shape_80ffbe42_solid_corner_8);
        ViewUtils.setText(tvExchange,"已兑换");
        tvExchange.setClickable(false);
      }else{
        tvExchange.setBackgroundResource(R.drawable.bg_shape_ff3b30_solid_corner_8);
        tvExchange.setEnabled(true);
        ViewUtils.setText(tvExchange,"兑换");
      }
      tvExchange.setOnClickListener(this);
      // 表情按钮
      List<GoldGoodsBean.ValueBean.EmoticonInfoBean.GoodsListBeanX> emojis = emojiPackageBean.getGoodsList();
      // A null or empty emoji list leaves the adapter without data.
      if (null != emojis && emojis.size() > 0) {
        emojiAdapter.setData(emojis);
      }
    }
  }

  private void showExchangeSuccessDialog() {
    String title = getResources().getString(R.string.exchange_success);
    String content = getResources()
        .getString(R.string.exchange_emoji_sccc_tip);
    SpannableString confirm = new SpannableString("确定");
    // The span covers indices 0 to 2, both characters of "确定" (OK), and colors them blue.
    confirm.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_007aff)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    exchangeDialog = DialogUtils
        .dialogTitleMessage(this,
            title, content, confirm,
            new CustomDialog.OnCustomDialogClickListener() {

              @Override
              public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                exchangeDialog.dismiss();
              }
            });

  }

  private void showExchangeFailDialog() {
    String content = getResources().getString(R.string.exchange_fail_tip);
    SpannableString confirm = new SpannableString("确定");
    confirm.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_007aff)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Message-only variant with a single confirm button.
    exchangeDialog = DialogUtils
        .dialogMessage(this,
            content, confirm, true,
            new CustomDialog.OnCustomDialogClickListener() {

              @Override
              public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                exchangeDialog.dismiss();
              }
            });
  }

  private void showExchangeConfirmDialog() {
    String salt = emojiPackageBean
        .getGoodsItemPrice();
    // No price means no confirmation and no exchange request.
    if (TextUtils.isEmpty(salt)) {
      return;
    }
    String tips = String.format(
        getResources().getString(R.string.gold_exchange_emoji),
        salt, emojiPackageBean.getGoodsItemName());
    SpannableString spannableString = new SpannableString(tips);
    // The red span assumes the formatted text puts the price at index 4. For example, a price of
    // "120" colors indices 4 to 6 (end index 7).
    spannableString
        .setSpan(
            new ForegroundColorSpan(getResources().getColor(R.color.cl_ff3b30)),
            4,
            salt.length() + 4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    exchangeDialog = DialogUtils.dialogMessage(this,
        spannableString, "取消",
        "确定", new CustomDialog.OnCustomDialogClickListener() {

          @Override
          public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
            exchangeDialog.dismiss();
            // Only a RIGHT click starts the exchange; any other click type just closes the dialog.
            if (CustomDialog.CustomDialogClickType.RIGHT == type) {
              showDialogLoading();
              // 兑换表情包
              presenter.setDefaultAddress(emojiPackageBean.getGoodsItemId());
            }
          }
        });
  }

  @Override
  public void showSaveSuccess() {
    showExchangeSuccessDialog();
    //更新数据
    EmotionCache.getInstance().fetchAndCacheEmotion();
    emojiPackageBean.setGoodsHeld(0);
    tvExchange.setBackgroundResource(R.drawable.bg_shape_80ffbe42_solid_corner_24);
    tvExchange.setClickable(false);
    ViewUtils.setText(tvExchange,"已兑换");
  }

  @Override
  public void hideLoading() {
    showExchangeFailDialog();
  }

  @Override
  public void onClick(View v) {
    // Only a package with goodsHeld 1 can be exchanged; both null and 0 are ignored.
    if(emojiPackageBean != null && 1 == emojiPackageBean.getGoodsHeld()){
      showExchangeConfirmDialog();
    }
  }

  @Override
  protected void onDestroy() {
    // unbind nulls the view fields, then presenter.onComplete is called.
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
}
