/*
 * Binds the views of SelectCityActivity to its fields and releases them again. Either constructor
 * looks up thirteen views by id under a root view. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which casts the view to the field's type and throws if the view is
 * absent or of another type, so the activity layout must contain every id listed. unbind reverses
 * the binding by nulling the same thirteen fields, and it may run once per binding.
 */
package com.garsalix.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.index.WaveSideBar;
import com.garsalix.common.view.recyclerview.CustomRecyclerView;

public class SelectCityActivity_ViewBinding implements Unbinder {
    private SelectCityActivity target;

    @UiThread
    public SelectCityActivity_ViewBinding(SelectCityActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set; otherwise the required lookups find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
        this.target = target;

        target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", ImageView.class);
        target.cityRV = Utils.findRequiredViewAsType(source, R.id.cityRV, "field 'cityRV'", CustomRecyclerView.class);
        target.cityLL = Utils.findRequiredViewAsType(source, R.id.cityLL, "field 'cityLL'", RelativeLayout.class);
        target.doneTV = Utils.findRequiredViewAsType(source, R.id.doneTV, "field 'doneTV'", Button.class);
        target.doneCL = Utils.findRequiredViewAsType(source, R.id.doneCL, "field 'doneCL'", ConstraintLayout.class);
        target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
        target.selectCityTitleTV = Utils.findRequiredViewAsType(source, R.id.selectCityTitleTV, "field 'selectCityTitleTV'", TextView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBar.class);
        target.locationCity = Utils.findRequiredViewAsType(source, R.id.locationCity, "field 'locationCity'", TextView.class);
        target.locationIcon = Utils.findRequiredViewAsType(source, R.id.locationIcon, "field 'locationIcon'", ImageView.class);
        target.reLocation = Utils.findRequiredViewAsType(source, R.id.reLocation, "field 'reLocation'", TextView.class);
        target.reLocationIcon = Utils.findRequiredViewAsType(source, R.id.reLocationIcon, "field 'reLocationIcon'", ImageView.class);
        target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectCityActivity target = this.target;
        // A null target means unbind already ran, so a second call fails at once instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first so the binding stops referencing the activity; the local copy
        // is what the field resets below go through.
        this.target = null;

        target.backIV = null;
        target.cityRV = null;
        target.cityLL = null;
        target.doneTV = null;
        target.doneCL = null;
        target.hintTV = null;
        target.selectCityTitleTV = null;
        target.sideBar = null;
        target.locationCity = null;
        target.locationIcon = null;
        target.reLocation = null;
        target.reLocationIcon = null;
        target.rlLocation = null;
    }
}
