/*
 * Shows notification messages in a RecyclerView, one row per message with title, folding body
 * text, formatted time, icon and an optional link area. A row tap logs the message type and then
 * forwards the row's link to scheme-based navigation. The adapter owns its list: replaceMessages
 * and appendMessages copy elements into it and redraw everything. The top separator and the tail
 * view after the last row depend on position, so they are recomputed on every bind.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.bean.my.NotificationMessageBean;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.common.util.DateTimeUtils;
import com.garsalix.common.util.SchemeFactory;
import com.garsalix.my.widget.FoldingTextView;

import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通知adapter
 *
 */
public class NotificationMessageAdapter extends RecyclerView.Adapter<NotificationMessageAdapter.ViewHolder> {

	private Context context;

	/**
	 * Owned by the adapter and never reassigned, so callers' lists are only read during the copy.
	 */
	private List<NotificationMessageBean> messages;

	public NotificationMessageAdapter(Context context) {
		this.context = context;
		messages = new ArrayList<>();
	}

	public void replaceMessages(List<NotificationMessageBean> messages) {
		this.messages.clear();
		this.messages.addAll(messages);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return messages.size();
	}

	/**
	 * New messages go after the existing rows. The whole list is redrawn, so the row that was last
	 * loses its tail view.
	 */
	public void appendMessages(List<NotificationMessageBean> messages) {
		this.messages.addAll(messages);
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(context).inflate(R.layout.item_notification_message, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		if (position == 0) {
			holder.mSplitTop.setVisibility(View.VISIBLE);
		} else {
			holder.mSplitTop.setVisibility(View.GONE);
		}
		final NotificationMessageBean message = messages.get(position);
		holder.notificationTitle.setText(message.messageType);
		// pushId 0 passes false to setFoldingText; any other pushId passes true.
		if (message.pushId == 0) {
			holder.foldingTextView.setFoldingText(message.messageInfo, false);
		} else {
			holder.foldingTextView.setFoldingText(message.messageInfo, true);
		}
		// Multiplying by 1000L is done in long arithmetic, so a createTime of 2 reaches the
		// formatter as 2000. With an int literal the product would wrap for large int values.
		holder.notificationTime.setText(DateTimeUtils.getNotificationMessageTitleTimeStr(message.createTime * 1000L));

		ImageLoader.with(context).placeholder(R.drawable.icon_home_chinese_n, false).error(R.drawable.icon_home_chinese_n)
				.background(R.drawable.bg_post_image).load(message.messageIcon).into(holder.notificationIcon);
		if (!TextUtils.isEmpty(message.messageLinkUrl)) {
			holder.splitClickLayout.setVisibility(View.VISIBLE);
			holder.splitClickMore.setVisibility(View.VISIBLE);
		} else {
			holder.splitClickLayout.setVisibility(View.GONE);
			holder.splitClickMore.setVisibility(View.GONE);
		}

		// A new listener is set on every bind, so the captured message always matches the row now
		// shown. The type is logged first, then messageLinkUrl is passed to SchemeFactory.
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					JSONObject jsonObject = new JSONObject();
					// Concatenating with an empty string turns a null type into the text "null"
					// instead of a JSON null.
					jsonObject.put("message_type", "" + message.messageType);
					AnalyticsLogger.logJsonWithTag("MessageType", jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				EntryItem entryItem = new EntryItem();
				entryItem.setForward(message.messageLinkUrl);
				SchemeFactory.startByForward(context, entryItem);
			}
		});

		// Only the last position shows the tail, for example row index 4 of 5.
		if (position == messages.size() - 1) {
			holder.tvTail.setVisibility(View.VISIBLE);
		} else {
			holder.tvTail.setVisibility(View.GONE);
		}


	}


	class ViewHolder extends RecyclerView.ViewHolder {
		View rootView;
		@BindView(R.id.split_top)
		View mSplitTop;
		@BindView(R.id.split_bottom)
		View mSplitBottom;
		@BindView(R.id.notification_icon)
		SimpleDraweeView notificationIcon;
		@BindView(R.id.notification_title)
		TextView notificationTitle;
		@BindView(R.id.notification_time)
		TextView notificationTime;
		@BindView(R.id.split_click_more)
		View splitClickMore;
		@BindView(R.id.split_click_layout)
		LinearLayout splitClickLayout;
		@BindView(R.id.tvTail)
		TextView tvTail;
		@BindView(R.id.folding_text_view)
		FoldingTextView foldingTextView;

		public ViewHolder(View v) {
			super(v);
			rootView = v;
			ButterKnife.bind(this, v);
		}
	}
}
