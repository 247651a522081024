/*
 * Shows toasts built from custom layouts through one eagerly created singleton that holds at most
 * one Toast. Each of the four methods that build a toast first calls onDestroy to cancel and drop
 * the previous one. It then inflates a layout, fills in the text (plus an icon in the image
 * variants), sets gravity and shows it. The shorter overloads only resolve string resources,
 * choose a default gravity or map a TOAST_TYPE to an icon before delegating to those four. Every
 * method taking a Context returns without doing anything when it is null.
 */
package com.garsalix.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lexuecloud.R;

public class ToastManager {

	private static ToastManager sInstance = new ToastManager();
	/**
	 * The single live toast, replaced on every show and set to null by onDestroy.
	 */
	private Toast toast;

	private ToastManager() {
	}

	public static ToastManager getInstance() {
		return sInstance;
	}

	/**
	 * Cancels the current toast but keeps the reference, so a later cancel reaches the same toast
	 * again.
	 */
	public void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	public void onDestroy() {
		cancelToast();
		// Clearing the field after cancelling lets the next show start from a fresh Toast.
		toast = null;
	}
	
	public void showLongToast(Context context, String tip) {
		if (context == null) {
			return;
		}
		showLongToast(context, tip, Gravity.BOTTOM);
	}

	public void showToast(Context context, String tip) {
		if (context == null) {
			return;
		}
		showToast(context, tip, Gravity.BOTTOM);
	}

	public void showToastCenter(Context context, String tip) {
		if (context == null) {
			return;
		}
		showToast(context, tip, Gravity.CENTER);
	}

	public void showLongToast(Context context, String tip, int gravity) {
		if (context == null) {
			return;
		}
		// Cancels any toast still showing, so messages replace one another instead of queueing.
		onDestroy();
		toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				R.layout.view_long_toast_tipview, null);
		TextView text = view.findViewById(R.id.toast_tip_text);
		text.setText(tip);
		// CENTER, BOTTOM and TOP are handled, the last two with a 70dp offset. Any other gravity
		// keeps the Toast's default position.
		if (gravity == Gravity.CENTER) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else if (gravity == Gravity.BOTTOM) {
			toast.setGravity(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(context, 70));
		} else if (gravity == Gravity.TOP) {
			toast.setGravity(Gravity.TOP, 0, DisplayUtils.dpToPx(context, 70));
		}

		toast.setView(view);
		toast.show();
	}

	public void showToast(Context context, int tipId) {
		if (context == null) {
			return;
		}
		showToast(context, context.getResources().getString(tipId),
				Gravity.BOTTOM);
	}

	public void showToastCenter(Context context, int tipId) {
		if (context == null) {
			return;
		}
		// The no-internet message gets the error icon through the image layout; any other string
		// is shown as text only.
		if(tipId == R.string.no_internet_available){
			showToast(context, context.getResources().getString(tipId), R.drawable.toast_error,
					Gravity.CENTER);
		}else{
			showToast(context, context.getResources().getString(tipId),
					Gravity.CENTER);
		}
	}
	
	public void showToast(Context context, String tip, int gravity) {
		if (context == null) {
			return;
		}
		onDestroy();
		toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				R.layout.view_shared_toast_tipview, null);
		TextView text = view.findViewById(R.id.toast_tip_text);
		text.setText(tip);
		// Only CENTER is special here; every other gravity, TOP included, places the toast at the
		// bottom with a 70dp offset.
		if (gravity == Gravity.CENTER) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setGravity(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(context, 70));
		}

		toast.setView(view);
		toast.show();
	}

	/**
	 * Selects the icon in showToastCenter: ERROR, DONE and ATTENTION each map to a drawable, while
	 * DEFAULT and SUCCESS show text only.
	 */
	public enum TOAST_TYPE {
		DEFAULT, ERROR, DONE, ATTENTION,SUCCESS;
	}

	public void showToastCenter(Context context, int tipId, int resId) {
		if (context == null) {
			return;
		}
		showToast(context, context.getResources().getString(tipId), resId,
				Gravity.CENTER);
	}

	public void showToastCenter(Context context, String tip, int resId) {
		if (context == null) {
			return;
		}
		showToast(context, tip, resId, Gravity.CENTER);
	}

	public void showToastCenter(Context context, int tipId,
			TOAST_TYPE toastType) {
		if (context == null) {
			return;
		}
		String tip = context.getResources().getString(tipId);
		showToastCenter(context, tip, toastType);
	}

	public void showToastCenter(Context context, String tip,
			TOAST_TYPE toastType) {
		if (context == null) {
			return;
		}
		// resId stays 0 for types without an icon, and the test below sends those to the text-only
		// layout.
		int resId = 0;
		switch (toastType) {
		case ERROR:
			resId = R.drawable.toast_error;
			break;
		case DONE:
			resId = R.drawable.toast_done;
			break;
		case ATTENTION:
			resId = R.drawable.toast_attention;
			break;
		default:
			break;
		}
		if (resId > 0) {
			showToastCenter(context, tip, resId);
		} else {
			showToastCenter(context, tip);
		}
	}

	/**
	 * Same as the text-only long variant but with the image layout and the given icon; gravity is
	 * handled the same way.
	 */
	public void showLongToast(Context context, String tip, int resId,
			int gravity) {
		if (context == null) {
			return;
		}
		onDestroy();
		toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				R.layout.view_long_toast_with_image_tipview, null);
		TextView text = view.findViewById(R.id.toast_tip_text);
		text.setText(tip);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.toast_tip_image);
		imageView.setImageResource(resId);
		if (gravity == Gravity.CENTER) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else if (gravity == Gravity.BOTTOM) {
			toast.setGravity(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(context, 70));
		} else if (gravity == Gravity.TOP) {
			toast.setGravity(Gravity.TOP, 0, DisplayUtils.dpToPx(context, 70));
		}
		toast.setView(view);
		toast.setDuration(5000);
		toast.show();
	}

	/**
	 * Image counterpart of the three-argument showToast: the icon comes from resId, and the toast
	 * is centred for CENTER or otherwise placed at the bottom with a 70dp offset.
	 */
	public void showToast(Context context, String tip, int resId, int gravity) {
		if (context == null) {
			return;
		}
		onDestroy();
		toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				R.layout.view_shared_toast_with_image_tipview, null);
		TextView text = view.findViewById(R.id.toast_tip_text);
		text.setText(tip);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.toast_tip_image);
		imageView.setImageResource(resId);
		if (gravity == Gravity.CENTER) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setGravity(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(context, 70));
		}

		toast.setView(view);
		toast.show();
	}
	
}
