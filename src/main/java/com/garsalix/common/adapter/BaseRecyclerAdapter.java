/*
 * Abstract RecyclerView adapter that wraps a list of items with an optional single header and
 * footer and wires up item clicks. Adapter positions run header first (if set), then the data
 * items, then the footer (if set). getItemViewType picks the row kind by position, and
 * getDataPosition subtracts the header to map a row back into the list. Subclasses supply only
 * item holders and item binding. footerState chooses whether the footer is pulled up by its own
 * measured height through negative top padding. Every data change refreshes the whole list.
 */
package com.garsalix.common.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseRecyclerAdapter 基本的RecyclerView adapter
 * <p>
 * 主要为RecyclerView.Adapter添加了头部部和尾部,item点击事件
 *
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;  //头部类型
    private static final int TYPE_ITEM = 1;  //Item类型
    private static final int TYPE_FOOTER = 2;  //尾部类型

    //  item点击回调接口
    public interface OnItemClickListener<T> {

        void onItemClick(View view, int position, T data);
    }

    /**
     * Footer states: OFFSET moves the footer's content up by its measured height with a negative
     * top padding, and VISIBLE clears that padding.
     */
    private static final int STATE_HEADER_OFFSET = 0;
    private static final int STATE_HEADER_VISIBLE = 1;

    /**
     * New adapters start in the OFFSET state.
     */
    private int footerState = STATE_HEADER_OFFSET;

    private List<T> data;  //数据

    //base adapter 需要的参数
    private View headerView;  //头
    private View footerView;  //脚

    // 尾部测量出的高度
    private int headerHeight;

    protected OnItemClickListener itemClickListener;  //item 点击监听器

    /**
     * Each count is 0 or 1. setHeaderView and setFooterView set it to 1, and nothing here sets it
     * back to 0.
     */
    private int headerCount = 0;
    private int footerCount = 0;

    private boolean itemClickEnabled = true;  //item点击开关


    public BaseRecyclerAdapter() {
        data = new ArrayList<>();
    }

    // 设置头部
    public void setHeaderView(View view) {
        // The header is taken as-is, with no measuring, and it always fills position 0.
        headerView = view;
        headerCount = 1;
    }

    public int getFooterState() {
        return footerState;
    }


    public View getHeaderView() {
        return headerView;
    }

    public boolean isItemClickEnabled() {
        return itemClickEnabled;
    }


    public List<T> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }


    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        // For example, 5 items with both a header and a footer give 7 rows.
        return data.size() + headerCount + footerCount;
    }


    /**
     * 获取item的类型
     *
     * @param position 当前item的定位
     * @return item的类型
     */
    @Override
    public int getItemViewType(int position) {

        // With a header, a footer and 3 items (5 rows), position 0 is the header, position 4 is
        // the footer, and positions 1 to 3 are items.
        if (headerCount == 1 && position == 0) {
            return TYPE_HEADER;
        } else if (footerCount == 1 && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid, the header takes the full row, while the footer and each item
                    // take one span.
                    return getItemViewType(position) == TYPE_HEADER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            switch (footerState) {
                case STATE_HEADER_OFFSET:
                    // headerHeight holds the footer's measured height, taken in setFooterView.
                    footerView.setPadding(0, -headerHeight, 0, 0);
                    break;
                case STATE_HEADER_VISIBLE:
                    footerView.setPadding(0, 0, 0, 0);
                    break;
            }
        }
        if (getItemViewType(position) == TYPE_ITEM) {
            // The data index comes from the holder's layout position minus the header; for
            // example, layout position 3 with a header maps to data index 2.
            final int dataPosition = getDataPosition(holder);
            final T item = data.get(dataPosition);
            onBindItemViewHolder(holder, dataPosition, item);

            if (itemClickEnabled) {
                // Each bind sets a new listener that captures this row's data index and item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, dataPosition, item);
                        }

                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case TYPE_HEADER:
                return new HeaderViewHolder(headerView);
            case TYPE_FOOTER:
                return new FooterViewHolder(footerView);
            case TYPE_ITEM:
                return onCreateItemViewHolder(viewGroup, type);
            default:
                // Any unknown view type gets no holder.
                return null;
        }
    }


    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int type);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, T data);

    public void setFooterView(View view) {
        footerView = view;
        footerCount = 1;
        // Passing 0 for both specs means UNSPECIFIED with size 0, so the measured height is the
        // footer's natural height.
        footerView.measure(0, 0);
        headerHeight = footerView.getMeasuredHeight();
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    /**
     * Clears the adapter's own list and copies the given items into it; a null argument throws
     * from addAll.
     */
    public void replaceData(List<T> replaceData) {
        if (data != null) {
            if (data.size() > 0) {
                data.clear();
            }
            data.addAll(replaceData);
            notifyDataSetChanged();
        }
    }

    public void setItemClickEnabled(boolean enabled) {
        itemClickEnabled = enabled;
    }

    /**
     * Appends to the end of the list; a null argument is ignored and sends no refresh.
     */
    public void addData(List<T> addData) {
        if (addData != null) {
            data.addAll(addData);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    // 子类调用方使用的名字
    public void setData(List<T> list) {
        replaceData(list);
    }

    public void setItems(List<T> list) {
        replaceData(list);
    }

    public void addAll(List<T> list) {
        addData(list);
    }

    public void clear() {
        clearData();
    }

    /**
     * position is a data index, not an adapter position, so the header is not counted; an
     * out-of-range index throws.
     */
    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        setFooterView(view);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The header offset depends on whether headerView is non-null, not on headerCount.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }


    /**
     * 如果是瀑布流模式，设置整个头部 item full span
     *
     * @param holder holder
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // In a staggered grid, whichever row sits at layout position 0 spans all columns, whether
        // or not it is a header.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (holder.getLayoutPosition() == 0) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }


    /**
     * The listener is only called for item rows, and only when they were bound while item clicks
     * were enabled.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
