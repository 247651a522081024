/*
 * A three-button selector inflated from its own layout, with buttons for top, left and close. Each
 * constructor inflates the layout, binds the buttons, icons and labels, and then marks the top
 * pair selected. A click takes effect only after a ViewLifecycle listener has been set. It then
 * calls one listener method, moves the selection to the clicked pair, and posts a DanMuIconEvent
 * with the matching dock on the default EventBus. The select methods can also be called from
 * outside to sync the icons without firing any callback or event.
 */
package com.garsalix.threescreen.widget.danma;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lexuecloud.R;
import com.garsalix.contract3.ViewLifecycle;
import com.garsalix.event.DanMuIconEvent;

import org.greenrobot.eventbus.EventBus;

public class DamakuViewChangeView extends ConstraintLayout {
  private Context context;
  /**
   * Receives the click callbacks; while it is null, clicks are ignored completely, with no icon
   * change and no event posted.
   */
  private ViewLifecycle danmuTypeListener;

  @BindView(R.id.btn_top_danmu)
  LinearLayout btnTopDanmu;
  @BindView(R.id.btn_left_danmu)
  LinearLayout btnLeftDanmu;
  @BindView(R.id.btn_close_danmu)
  LinearLayout btnCloseDanmu;
  @BindView(R.id.iv_top_danmu)
  ImageView ivTopDanmu;
  @BindView(R.id.tv_top_danmu)
  TextView tvTopDanmu;
  @BindView(R.id.iv_left_danmu)
  ImageView ivLeftDanmu;
  @BindView(R.id.tv_left_danmu)
  TextView tvLeftDanmu;
  @BindView(R.id.iv_close_danmu)
  ImageView ivCloseDanmu;
  @BindView(R.id.tv_close_danmu)
  TextView tvCloseDanmu;

  public DamakuViewChangeView(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  public DamakuViewChangeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  public DamakuViewChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  /**
   * Inflating with attachToRoot true returns this view itself, so ButterKnife binds the fields of
   * this instance; binding has to come before the setSelected calls, which would otherwise reach
   * null fields.
   */
  private void initView() {
    View inflate = LayoutInflater.from(context).inflate(R.layout.damakuview_change_view, this, true);
    ButterKnife.bind(inflate);
    //默认选择TOP图标
    ivTopDanmu.setSelected(true);
    tvTopDanmu.setSelected(true);
  }

  /**
   * Each select method writes all six image and text views, so exactly one icon and label pair is
   * selected afterwards whatever the previous state was.
   */
  public void selectCloseIcon() {
    ivTopDanmu.setSelected(false);
    tvTopDanmu.setSelected(false);
    ivLeftDanmu.setSelected(false);
    tvLeftDanmu.setSelected(false);
    ivCloseDanmu.setSelected(true);
    tvCloseDanmu.setSelected(true);
  }

  public void selectLeftIcon() {
    ivTopDanmu.setSelected(false);
    tvTopDanmu.setSelected(false);
    ivLeftDanmu.setSelected(true);
    tvLeftDanmu.setSelected(true);
    ivCloseDanmu.setSelected(false);
    tvCloseDanmu.setSelected(false);
  }

  public void selectTopIcon() {
    ivTopDanmu.setSelected(true);
    tvTopDanmu.setSelected(true);
    ivLeftDanmu.setSelected(false);
    tvLeftDanmu.setSelected(false);
    ivCloseDanmu.setSelected(false);
    tvCloseDanmu.setSelected(false);
  }

  /**
   * Each branch calls the listener first, updates the icons second and posts the event last, so
   * subscribers receive the new dock after the local selection has already changed.
   */
  @OnClick({R.id.btn_top_danmu, R.id.btn_left_danmu, R.id.btn_close_danmu})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_top_danmu:
        // Top calls refresh, left calls hideLoading and close calls cancelRequests on the
        // listener, and each posts the same event tag with a different dock.
        if (danmuTypeListener != null) {
          danmuTypeListener.refresh();
          selectTopIcon();
          EventBus.getDefault().post(DanMuIconEvent.create("ShowDanMuIconEvent"
            , DanMuIconEvent.IconDock.TOP));
        }
        break;
      case R.id.btn_left_danmu:
        if (danmuTypeListener != null) {
          danmuTypeListener.hideLoading();
          selectLeftIcon();
          EventBus.getDefault().post(DanMuIconEvent.create("ShowDanMuIconEvent"
            , DanMuIconEvent.IconDock.LEFT));
        }
        break;
      case R.id.btn_close_danmu:
        if (danmuTypeListener != null) {
          danmuTypeListener.cancelRequests();
          selectCloseIcon();
          EventBus.getDefault().post(DanMuIconEvent.create("ShowDanMuIconEvent"
            , DanMuIconEvent.IconDock.CLOSE));
        }
        break;
    }
  }

  /**
   * May be set to null, which turns every button click back into a no-op.
   */
  public void setDanMuTypeClickListener(ViewLifecycle danmuTypeListener) {
    this.danmuTypeListener = danmuTypeListener;
  }
}
