/*
 * RecyclerView adapter over a list of UserAddressInfo. setAddresses replaces both the list and the
 * select-mode flag, then redraws every row. Each row shows the name, the mobile number, the area
 * plus street, a default tag and, in select mode, a mark on the selected entry. The edit button
 * opens the add-or-edit screen with the row's fields, and a tap on the row goes to the listener
 * with its current position. After release, both click paths do nothing.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.my.UserAddressInfo;
import com.garsalix.common.util.ViewUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表; each row opens its address for editing, and in select mode shows which one is
 * chosen.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<UserAddressInfo> addresses = new ArrayList<>();
    private boolean fromSelect;
    private Context context;
    private OnItemClickListener listener;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public void setAddresses(List<UserAddressInfo> addresses, boolean fromSelect) {
        // A null list becomes an empty one, so getItemCount never meets null. A non-null list is
        // held as given, not copied.
        this.addresses = addresses != null ? addresses : new ArrayList<UserAddressInfo>();
        this.fromSelect = fromSelect;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        context = null;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, int position) {
        final UserAddressInfo address = addresses.get(position);
        holder.receiverName.setText(address.receiverName);
        holder.mobile.setText(address.mobile);
        // Each part is null-checked so a missing part shows as empty text rather than "null". For
        // example, area "A" with a null street gives "A".
        holder.address.setText((address.detailArea == null ? "" : address.detailArea)
                + (address.receiverAddress == null ? "" : address.receiverAddress));
        // Only defaultFlag 1 shows the default tag. Any other value hides it.
        holder.defaultTag.setVisibility(address.defaultFlag == 1 ? View.VISIBLE : View.GONE);
        // The mark shows only in select mode and only on the entry flagged selected.
        holder.selectIcon.setVisibility(fromSelect && address.selected ? View.VISIBLE : View.GONE);
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is null after release, and then the edit button does nothing.
                if (context != null) {
                    ViewUtility.navigateIntoAddOrEditAddress(context, address.addressId, address.receiverName,
                            address.mobile, address.defaultFlag, address.detailArea, address.receiverAddress, false);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than at bind time, so it stays
                    // correct if rows moved after binding. It can be RecyclerView.NO_POSITION (-1)
                    // while an update is pending.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        private TextView receiverName;
        private TextView mobile;
        private TextView address;
        private TextView defaultTag;
        private ImageView selectIcon;
        private TextView edit;

        public AddressViewHolder(View view) {
            super(view);
            receiverName = view.findViewById(R.id.tv_receiver_name);
            mobile = view.findViewById(R.id.tv_mobile);
            address = view.findViewById(R.id.tv_address);
            defaultTag = view.findViewById(R.id.tv_default_address);
            selectIcon = view.findViewById(R.id.iv_address_selected);
            edit = view.findViewById(R.id.tv_edit_address);
        }
    }
}
