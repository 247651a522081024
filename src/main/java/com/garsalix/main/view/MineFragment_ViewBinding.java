/*
 * Binds a MineFragment to its inflated layout: 19 views are stored in fragment fields, and 21
 * views get a click listener that forwards to the fragment's onViewClicked with the clicked view.
 * Seven of those views are both stored and clickable; the other 14 are clickable only and are
 * referenced just by this class. Every clickable view is also kept in a private field here so
 * unbind can remove its listener. The constructor must run before the fragment uses the fields,
 * and unbind undoes both the fields and the listeners, once.
 */
package com.garsalix.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and the clicks. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Each view* field holds one clickable view so unbind can reach it even when the fragment keeps
   * no field for it, as with the 14 listener-only views from the_child_files onward.
   */
  private View viewLoginButton;

  private View viewOrderLayout;

  private View viewCouponLayout;

  private View viewBuyClassListLayout;

  private View viewScanQrCode;

  private View viewRelScoreInquiry;

  private View viewRelContractCustomer;

  private View viewTheChildFiles;

  private View viewFaceRecord;

  private View viewCurriculum;

  private View viewMyClass;

  private View viewContinueBuy;

  private View viewSwitchClass;

  private View viewExchangeClass;

  private View viewNotification;

  private View viewSetting;

  private View viewUserMessageCl;

  private View viewFeedback;

  private View viewGoldCoin;

  private View viewAttention;

  private View viewRelPatriarchSupervise;

  /**
   * Needs the main thread and a source root containing every id used below. Any missing id, or a
   * view of the wrong class, makes ButterKnife throw an IllegalStateException quoting the
   * description string, and the fields and listeners set up to that point are not undone.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // A reused local for each clickable view, because the same View object is needed up to three
    // times: for the cast into the fragment field, for the view* field and for setting the
    // listener.
    View view;
    // findRequiredView returns a plain View. castView then checks it is a TextView before it goes
    // into loginButton, while the uncast reference goes to viewLoginButton.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", TextView.class);
    viewLoginButton = view;
    // DebouncingOnClickListener ignores clicks that come in before its re-enable step runs on the
    // main thread's queue, so a fast double tap reaches onViewClicked once. The listener captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so one handler serves all 21 listeners and can tell
        // them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", ImageView.class);
    target.helloParent = Utils.findRequiredViewAsType(source, R.id.hello_parent, "field 'helloParent'", TextView.class);
    target.ivAdvertising = Utils.findRequiredViewAsType(source, R.id.iv_Advertising, "field 'ivAdvertising'", SimpleDraweeView.class);
    target.orderIcon = Utils.findRequiredViewAsType(source, R.id.order_icon, "field 'orderIcon'", ImageView.class);
    target.couponIcon = Utils.findRequiredViewAsType(source, R.id.coupon_icon, "field 'couponIcon'", ImageView.class);
    target.buyBlassListIcon = Utils.findRequiredViewAsType(source, R.id.buy_class_list_icon, "field 'buyBlassListIcon'", ImageView.class);
    target.flBuy = Utils.findRequiredViewAsType(source, R.id.flBuy, "field 'flBuy'", FrameLayout.class);
    // Same pattern as the login button. The description names both the field and the method, so a
    // missing order_layout reports both bindings in the error.
    view = Utils.findRequiredView(source, R.id.order_layout, "field 'order_layout' and method 'onViewClicked'");
    target.order_layout = Utils.castView(view, R.id.order_layout, "field 'order_layout'", RelativeLayout.class);
    viewOrderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'coupon_layout' and method 'onViewClicked'");
    target.coupon_layout = Utils.castView(view, R.id.coupon_layout, "field 'coupon_layout'", RelativeLayout.class);
    viewCouponLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_class_list_layout, "field 'buy_class_list_layout' and method 'onViewClicked'");
    target.buy_class_list_layout = Utils.castView(view, R.id.buy_class_list_layout, "field 'buy_class_list_layout'", RelativeLayout.class);
    viewBuyClassListLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scl_view = Utils.findRequiredViewAsType(source, R.id.scl_view, "field 'scl_view'", ScrollView.class);
    target.imgIsNew = Utils.findRequiredViewAsType(source, R.id.imgIsNew, "field 'imgIsNew'", ImageView.class);
    // scanTwoCode is filled from R.id.scan_qr_code and cast to ImageView. The id and the field
    // name differ, so renaming either means editing this line.
    view = Utils.findRequiredView(source, R.id.scan_qr_code, "field 'scanTwoCode' and method 'onViewClicked'");
    target.scanTwoCode = Utils.castView(view, R.id.scan_qr_code, "field 'scanTwoCode'", ImageView.class);
    viewScanQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_score_inquiry, "field 'relScoreInquiry' and method 'onViewClicked'");
    target.relScoreInquiry = Utils.castView(view, R.id.rel_score_inquiry, "field 'relScoreInquiry'", RelativeLayout.class);
    viewRelScoreInquiry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imvScoreInquiry = Utils.findRequiredViewAsType(source, R.id.imv_score_inquiry, "field 'imvScoreInquiry'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_contract_customer, "field 'relContractCustomer' and method 'onViewClicked'");
    target.relContractCustomer = Utils.castView(view, R.id.rel_contract_customer, "field 'relContractCustomer'", RelativeLayout.class);
    viewRelContractCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the views get only a listener: the description mentions just the method,
    // nothing is written to the fragment, and viewTheChildFiles and the fields after it are the
    // only references kept.
    view = Utils.findRequiredView(source, R.id.the_child_files, "method 'onViewClicked'");
    viewTheChildFiles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceRecord, "method 'onViewClicked'");
    viewFaceRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.curriculum, "method 'onViewClicked'");
    viewCurriculum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_class, "method 'onViewClicked'");
    viewMyClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_buy, "method 'onViewClicked'");
    viewContinueBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_class, "method 'onViewClicked'");
    viewSwitchClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_class, "method 'onViewClicked'");
    viewExchangeClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification, "method 'onViewClicked'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_message_cl, "method 'onViewClicked'");
    viewUserMessageCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_coin, "method 'onViewClicked'");
    viewGoldCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention, "method 'onViewClicked'");
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_patriarch_supervise, "method 'onViewClicked'");
    viewRelPatriarchSupervise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, since target is already null. Subclasses
   * overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first marks the binding as cleared before anything else, so a repeated call
    // is refused at the guard.
    this.target = null;

    // Clears the 19 fragment fields set in the constructor. The 14 listener-only views have no
    // fragment field, so they are handled only through the view* fields below.
    target.userName = null;
    target.loginButton = null;
    target.introduce = null;
    target.redDot = null;
    target.helloParent = null;
    target.ivAdvertising = null;
    target.orderIcon = null;
    target.couponIcon = null;
    target.buyBlassListIcon = null;
    target.flBuy = null;
    target.order_layout = null;
    target.coupon_layout = null;
    target.buy_class_list_layout = null;
    target.scl_view = null;
    target.imgIsNew = null;
    target.scanTwoCode = null;
    target.relScoreInquiry = null;
    target.imvScoreInquiry = null;
    target.relContractCustomer = null;

    // Removing each listener drops the anonymous class that captures target. A view that outlives
    // the fragment then neither keeps it reachable nor forwards later clicks to it. The field is
    // nulled only afterwards, because setOnClickListener needs the still-set reference.
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    viewOrderLayout.setOnClickListener(null);
    viewOrderLayout = null;
    viewCouponLayout.setOnClickListener(null);
    viewCouponLayout = null;
    viewBuyClassListLayout.setOnClickListener(null);
    viewBuyClassListLayout = null;
    viewScanQrCode.setOnClickListener(null);
    viewScanQrCode = null;
    viewRelScoreInquiry.setOnClickListener(null);
    viewRelScoreInquiry = null;
    viewRelContractCustomer.setOnClickListener(null);
    viewRelContractCustomer = null;
    // The listener-only views are cleared the same way. Any clickable view added to the
    // constructor needs its own pair of lines here, or its listener survives unbind.
    viewTheChildFiles.setOnClickListener(null);
    viewTheChildFiles = null;
    viewFaceRecord.setOnClickListener(null);
    viewFaceRecord = null;
    viewCurriculum.setOnClickListener(null);
    viewCurriculum = null;
    viewMyClass.setOnClickListener(null);
    viewMyClass = null;
    viewContinueBuy.setOnClickListener(null);
    viewContinueBuy = null;
    viewSwitchClass.setOnClickListener(null);
    viewSwitchClass = null;
    viewExchangeClass.setOnClickListener(null);
    viewExchangeClass = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewUserMessageCl.setOnClickListener(null);
    viewUserMessageCl = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewGoldCoin.setOnClickListener(null);
    viewGoldCoin = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewRelPatriarchSupervise.setOnClickListener(null);
    viewRelPatriarchSupervise = null;
  }
}
