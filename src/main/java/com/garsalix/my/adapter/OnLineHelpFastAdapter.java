/*
 * Shows a strip of help tools, each row an icon loaded with ImageLoader and a name, and passes
 * taps to one optional listener. The caller sets the list with setToolList, which redraws
 * everything. Every bind attaches a new click handler that looks up the listener and the row's
 * position only when the row is tapped, so a listener set after binding still receives clicks.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.my.OnLineHelpFastBean;

import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线帮助的快捷工具条
 */
public class OnLineHelpFastAdapter extends RecyclerView.Adapter<OnLineHelpFastAdapter.ToolViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Starts empty, so getItemCount is 0 before any list arrives; setToolList keeps the caller's
     * list object itself rather than a copy.
     */
    private List<OnLineHelpFastBean> tools = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public OnLineHelpFastAdapter(Context context) {
        this.context = context;
    }

    public void setToolList(List<OnLineHelpFastBean> tools) {
        // A null list is ignored and the previous tools stay shown.
        if (null != tools) {
            this.tools = tools;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_online_help_fast, parent, false);
        return new ToolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ToolViewHolder holder, int position) {
        OnLineHelpFastBean tool = tools.get(position);
        ImageLoader.with(context).load(tool.icon).into(holder.toolIcon);
        holder.toolName.setText(tool.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at tap time, so it follows moves made since
                    // binding; RecyclerView gives NO_POSITION (-1) when the row is no longer in
                    // the adapter.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    class ToolViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView toolIcon;
        private TextView toolName;

        public ToolViewHolder(View view) {
            super(view);
            toolIcon = view.findViewById(R.id.sdv_tool_icon);
            toolName = view.findViewById(R.id.tv_tool_name);
        }
    }
}
