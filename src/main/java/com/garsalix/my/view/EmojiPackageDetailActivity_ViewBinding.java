/*
 * Binds the view fields of EmojiPackageDetailActivity by id from a root view, and nulls them all
 * on unbind. findRequiredViewAsType throws if an id is missing or its view has the wrong type, so
 * the layout must contain all seven views. A binding can be cleared only once.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

public class EmojiPackageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null once unbind has run.
   */
  private EmojiPackageDetailActivity target;

  @UiThread
  public EmojiPackageDetailActivity_ViewBinding(EmojiPackageDetailActivity target) {
    // Uses the window's decor view as the root, so it works only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmojiPackageDetailActivity_ViewBinding(EmojiPackageDetailActivity target, View source) {
    this.target = target;

    target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
    target.sdvCoverEmoji = Utils.findRequiredViewAsType(source, R.id.sdv_cover_emoji, "field 'sdvCoverEmoji'", SimpleDraweeView.class);
    target.tvEmojiPackageName = Utils.findRequiredViewAsType(source, R.id.tv_emoji_package_name, "field 'tvEmojiPackageName'", TextView.class);
    target.tvEmojiPackageDesc = Utils.findRequiredViewAsType(source, R.id.tv_emoji_package_desc, "field 'tvEmojiPackageDesc'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    target.tvGoldSalt = Utils.findRequiredViewAsType(source, R.id.tv_gold_salt, "field 'tvGoldSalt'", TextView.class);
    target.rlEmoji = Utils.findRequiredViewAsType(source, R.id.rl_emoji, "field 'rlEmoji'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiPackageDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBar = null;
    target.sdvCoverEmoji = null;
    target.tvEmojiPackageName = null;
    target.tvEmojiPackageDesc = null;
    target.tvExchange = null;
    target.tvGoldSalt = null;
    target.rlEmoji = null;
  }
}
