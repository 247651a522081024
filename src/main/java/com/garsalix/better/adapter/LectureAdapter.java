/*
 * Shows a lecture page as a list whose row kind depends only on position: row 0 is the info view,
 * row 1 the speaker block and row 2 the detail view. onCreateViewHolder builds the holder for each
 * kind, and onBindViewHolder takes the bean at that position and passes it to the binder for that
 * kind. The adapter owns its data list, which setData refills and removeItem shrinks, each
 * followed by a full redraw. A listener set through setSpeakerClickListener receives taps on the
 * teacher speaker view.
 */
package com.garsalix.better.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.better.LectureDetail;
import com.garsalix.better.view.GuestSpeakerView;
import com.garsalix.better.view.LectureDetailView;
import com.garsalix.better.view.SpeakerView;
import com.garsalix.better.weiget.LectureInfoView;

import java.util.ArrayList;
import java.util.List;

public class LectureAdapter extends RecyclerView.Adapter {

    /**
     * View type ids; getItemViewType maps positions 0, 1 and 2 to these, in that order.
     */
    public static final int TYPE_INFO = 1;
    public static final int TYPE_SPEAKER = 2;
    public static final int TYPE_DETAIL = 3;

    private OnSpeakerClickListener speakerClickListener;
    private List<LectureDetail.ValueBean> data = new ArrayList<LectureDetail.ValueBean>();

    public interface OnSpeakerClickListener {
        void onSpeakerClick(View v, LectureDetail.ValueBean item);
    }

    public void removeItem(int position) {
        // Checks only that the list is not empty; a position outside it makes ArrayList.remove
        // throw IndexOutOfBoundsException. Removal shifts later beans to lower positions, where
        // they take that position's view type, so the whole set is redrawn.
        if (data != null && data.size() > 0) {
            data.remove(position);
            this.notifyDataSetChanged();
        }
    }

    public List<LectureDetail.ValueBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows the position, not the bean, so the beans must be ordered info, speaker,
        // detail for each to be bound into the matching view.
        switch (position) {
            case 0:
                return TYPE_INFO;
            case 1:
                return TYPE_SPEAKER;
            case 2:
                return TYPE_DETAIL;
        }
        return super.getItemViewType(position);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        // Goes through getData, which recreates the list if the field is null, rather than reading
        // the field directly.
        final LectureDetail.ValueBean bean = getData().get(position);

        if (viewType == TYPE_INFO) {
            // Each instanceof check skips binding when the holder is not of the kind expected for
            // this position.
            if (holder instanceof LectureInfoHolder) {
                bindInfoHolder((LectureInfoHolder) holder, bean);
            }
        } else if (viewType == TYPE_SPEAKER) {
            if (holder instanceof LectureSpeakerHolder) {
                bindSpeakerHolder((LectureSpeakerHolder) holder, bean);
            }
        } else if (viewType == TYPE_DETAIL) {
            if (holder instanceof LectureDetailHolder) {
                bindDetailHolder((LectureDetailHolder) holder, bean);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_INFO:
                // The info and detail views are built in code rather than inflated, so they
                // receive no layout parameters from the parent here.
                LectureInfoView lectureInfoView = new LectureInfoView(parent.getContext());
                return new LectureInfoHolder(lectureInfoView);
            case TYPE_SPEAKER:
                // Inflated against the parent with attachToRoot false, so the item gets the
                // parent's layout params but RecyclerView does the attaching.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lecture_speaker, parent, false);
                return new LectureSpeakerHolder(view);
            case TYPE_DETAIL:
                LectureDetailView detailView = new LectureDetailView(parent.getContext());
                return new LectureDetailHolder(detailView);
        }
        return null;
    }

    /**
     * Clears and then copies into the adapter's own list; a null argument makes ArrayList.addAll
     * throw NullPointerException after the clear, which leaves the list empty.
     */
    public void setData(List<LectureDetail.ValueBean> list) {
        if (data != null) {
            data.clear();
            data.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public class LectureInfoHolder extends RecyclerView.ViewHolder {

        private LectureInfoHolder(View itemView) {
            super(itemView);
        }

    }

    public class LectureSpeakerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.speakerContent)
        public LinearLayout mSpeakerContent;

        private LectureSpeakerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class LectureDetailHolder extends RecyclerView.ViewHolder {

        private LectureDetailHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Passes the application context, not the view's own context, to bindData.
     */
    private void bindInfoHolder(LectureInfoHolder holder, LectureDetail.ValueBean bean) {
        View view = holder.itemView;
        if (view instanceof LectureInfoView) {
            ((LectureInfoView) view).bindData(TrainApplication.getAppContext(), bean);
        }
    }

    private void bindSpeakerHolder(LectureSpeakerHolder holder, final LectureDetail.ValueBean bean) {
        // Holders are recycled, so the previous speaker view is removed before a new one is added;
        // without this each rebind would stack another view.
        holder.mSpeakerContent.removeAllViews();
        // Teacher type 1 gets a SpeakerView that forwards taps; any other type gets a
        // GuestSpeakerView with no click handling.
        if (bean.teacherType == 1) {
            SpeakerView speakerView = new SpeakerView(TrainApplication.getAppContext());
            speakerView.bind(TrainApplication.getAppContext(), bean);
            speakerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after binding
                    // still receives taps, and nothing is called while it is null.
                    if (speakerClickListener != null) {
                        speakerClickListener.onSpeakerClick(v, bean);
                    }
                }
            });
            holder.mSpeakerContent.addView(speakerView);
        } else {
            GuestSpeakerView guestSpeakerView = new GuestSpeakerView(TrainApplication.getAppContext());
            guestSpeakerView.bindSpeaker(TrainApplication.getAppContext(), bean);
            holder.mSpeakerContent.addView(guestSpeakerView);
        }
    }

    private void bindDetailHolder(LectureDetailHolder holder, LectureDetail.ValueBean bean) {
        View view = holder.itemView;
        if (view instanceof LectureDetailView) {
            LectureDetailView lectureDetailView = (LectureDetailView) view;
            // Full width and content height are set on every bind, since the view was created in
            // code without layout parameters.
            lectureDetailView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            ));
            lectureDetailView.setDetailData(TrainApplication.getAppContext(), bean);
        }
    }

    /**
     * Passing null removes the listener, and taps on the speaker view are then ignored.
     */
    public void setSpeakerClickListener(OnSpeakerClickListener listener) {
        this.speakerClickListener = listener;
    }

}
