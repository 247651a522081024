/*
 * Looks up the speaker container LinearLayout of a LectureAdapter speaker holder by id, assigns it
 * to the holder's field, and releases it in unbind.
 */
package com.garsalix.better.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class LectureAdapter$LectureSpeakerHolder_ViewBinding implements Unbinder {

    private LectureAdapter.LectureSpeakerHolder target;

    @UiThread
    public LectureAdapter$LectureSpeakerHolder_ViewBinding(LectureAdapter.LectureSpeakerHolder target, View view) {
        this.target = target;

        // Throws with the quoted field name when the row layout has no speakerContent id or that
        // view is not a LinearLayout.
        target.mSpeakerContent = Utils.findRequiredViewAsType(view, R.id.speakerContent, "field 'mSpeakerContent'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Nulling the target before clearing the field makes a repeated unbind throw
        // IllegalStateException.
        LectureAdapter.LectureSpeakerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpeakerContent = null;
    }
}
