/*
 * Lists help questions as single text rows and reports a tapped row's view and current position to
 * a listener. setProblemList swaps in the caller's list and refreshes all rows, and
 * onBindViewHolder writes the question text and wires the tap.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.my.OnLineHelpProblemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服问题列表
 */
public class OnLineHelpProblemAdapter extends
        RecyclerView.Adapter<OnLineHelpProblemAdapter.ProblemViewHolder> {

    private Context context;
    private List<OnLineHelpProblemBean> problemList = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public OnLineHelpProblemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return problemList.size();
    }

    @Override
    public void onBindViewHolder(final ProblemViewHolder holder, int position_) {
        final int position = position_;
        holder.titleView.setText(problemList.get(position).question);
        // The tap handler is attached only if a listener is already set when the row binds.
        // Setting one later affects rows only once they are bound again.
        if (itemClickListener != null) {
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's layout position at tap time rather than the bound
                    // position, so the reported index follows any moves since binding.
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.titleView, pos);
                }
            });
        }
    }

    @Override
    public ProblemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_online_problem_list_view, parent, false);
        return new ProblemViewHolder(view);
    }


    class ProblemViewHolder extends RecyclerView.ViewHolder {

        //问题标题
        TextView titleView;
        //底部线条
        View lineView;

        ProblemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_problem_title);
            lineView = view.findViewById(R.id.view_line);
        }
    }

    /**
     * 重新设置新的数据，并刷新列表
     *
     * @param helpProblemBeanList
     */
    public void setProblemList(List<OnLineHelpProblemBean> helpProblemBeanList) {
        problemList = new ArrayList<>();
        // The caller's list is kept by reference, so its later changes show after the next
        // refresh.
        this.problemList = helpProblemBeanList;
        notifyDataSetChanged();
    }

    //添加点击事件监听
    public void setOnItemClickListener(OnLineHelpProblemAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {

        /**
         * Receives the title TextView that was tapped, not the whole row.
         */
        void onItemClick(View view, int position);
    }

}
