/*
 * Binds two views from a MyPurchaseClassDetailActivity layout into the activity's fields and
 * clears them again on unbind. The one-argument constructor searches the window's decor view,
 * while the other searches any given view. Each lookup throws if its id is missing or the view has
 * another type. unbind may run once; a second call finds target null and throws.
 */
package com.garsalix.better.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.lexuecloud.R;

public class MyPurchaseClassDetailActivity_ViewBinding implements Unbinder {
  private MyPurchaseClassDetailActivity target;

  @UiThread
  public MyPurchaseClassDetailActivity_ViewBinding(MyPurchaseClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPurchaseClassDetailActivity_ViewBinding(MyPurchaseClassDetailActivity target,
      View source) {
    this.target = target;

    target.mRootView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    target.mFrameContain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frame_contain, "field 'mFrameContain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPurchaseClassDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mFrameContain = null;
  }
}
