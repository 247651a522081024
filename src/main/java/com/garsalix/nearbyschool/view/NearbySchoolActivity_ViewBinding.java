/*
 * Implements the ButterKnife binding for NearbySchoolActivity. It looks up each annotated view by
 * id in a root view and assigns it to the matching activity field, and unbind clears those fields
 * again.
 */
package com.garsalix.nearbyschool.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.expandablelayout.ExpandableWeightLayout;

public class NearbySchoolActivity_ViewBinding implements Unbinder {
    private NearbySchoolActivity target;

    @UiThread
    public NearbySchoolActivity_ViewBinding(NearbySchoolActivity target) {
        // Binding from the activity alone searches the window's decor view, so setContentView must
        // already have run, as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearbySchoolActivity_ViewBinding(NearbySchoolActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or has the wrong
        // view type; the quoted field name is used in that error message.
        target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", ImageView.class);
        target.nearbyRV = Utils.findRequiredViewAsType(source, R.id.nearbyRV, "field 'nearbyRV'", RecyclerView.class);
        target.chooseRL = Utils.findRequiredViewAsType(source, R.id.chooseRL, "field 'chooseRL'", RelativeLayout.class);
        target.schoolTV = Utils.findRequiredViewAsType(source, R.id.schoolTV, "field 'schoolTV'", TextView.class);
        target.schoolIV = Utils.findRequiredViewAsType(source, R.id.schoolIV, "field 'schoolIV'", ImageView.class);
        target.chooseNearbyEl = Utils.findRequiredViewAsType(source, R.id.chooseNearbyEl, "field 'chooseNearbyEl'", ExpandableWeightLayout.class);
        // These three are plain View fields, so no type check is done.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
        target.coverView = Utils.findRequiredView(source, R.id.coverView, "field 'coverView'");
        target.chooseNearbyRV = Utils.findRequiredViewAsType(source, R.id.chooseNearbyRV, "field 'chooseNearbyRV'", RecyclerView.class);
        target.nearbyEmptyLL = Utils.findRequiredViewAsType(source, R.id.nearbyEmptyLL, "field 'nearbyEmptyLL'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbySchoolActivity target = this.target;
        // A second call fails instead of silently doing nothing, because target was cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null releases the view references held by the activity.
        target.backIV = null;
        target.nearbyRV = null;
        target.chooseRL = null;
        target.schoolTV = null;
        target.schoolIV = null;
        target.chooseNearbyEl = null;
        target.topView = null;
        target.bottomView = null;
        target.coverView = null;
        target.chooseNearbyRV = null;
        target.nearbyEmptyLL = null;
    }
}
