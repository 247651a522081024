/*
 * Shows a selectable list of tags taken from a WrongTopicTagsBean and reports the choice. setData
 * stores the bean and listener and installs a new adapter, whose rows are SignItemViews filled
 * from data.rpbd.types. Tapping a row sends its position and that entry's tagId to the listener.
 * Tapping the container or the close button sends onCancel. In every case a dialog set through
 * setParentDialog is dismissed if it is showing, so the view can close the dialog that hosts it.
 */
package com.garsalix.threescreen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.garsalix.bean.errorbook.WrongTopicTagsBean;

public class SignView extends RelativeLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String TAG = SignView.class.getSimpleName();

    public interface SignListener{
        void onTagSelected(int position, String tagId);
        void onCancel();
    }

    private ListView listView;

    WrongTopicTagsBean data;
    SignListener listener;
    private Activity activity;
    private Dialog parentDialog;
    private ImageButton closeButton;

    public SignView(Context context) {
        super(context);
        initView();
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_signview_land,this);
        // The activity is kept only when the view's context is an Activity.
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        listView = findViewById(R.id.signListview);
        listView.setOnItemClickListener(this);
        closeButton = findViewById(R.id.imgbtCancel);
        // The outer container also cancels, so a tap outside the list closes the picker.
        findViewById(R.id.view_sign_container).setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void setData(WrongTopicTagsBean data, SignListener listener){
        this.data = data;
        this.listener = listener;
        // A new adapter per call makes the list rebuild its rows from the new data.
        TagAdapter adapter = new TagAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(this.listener != null){
            // The position indexes straight into types; the adapter's count is that list's size,
            // so each row maps to its entry.
            this.listener.onTagSelected(position, data.rpbd.types.get(position).tagId);
        }
        // The dialog is dismissed whether or not a listener is set.
        if(this.parentDialog != null && this.parentDialog.isShowing()){
            this.parentDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_sign_container:
            case R.id.imgbtCancel:
                if (this.listener != null) {
                    this.listener.onCancel();
                }
                if (this.parentDialog != null && this.parentDialog.isShowing()) {
                    this.parentDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setParentDialog(Dialog dialog){
        this.parentDialog = dialog;
    }

    private class TagAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // If any level of the bean is missing, the list is empty rather than failing.
            if(data != null && data.rpbd != null && data.rpbd.types != null){
                return data.rpbd.types.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // The position itself is returned, because rows read their data straight from the
            // bean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SignItemView itemView;
            // A reused row is taken when the list offers one; this adapter only creates
            // SignItemViews, so the cast holds.
            if(convertView == null){
                itemView = new SignItemView(getContext());
            }
            else{
                itemView = (SignItemView) convertView;
            }
            // The size check comes before get, so a position past the end leaves the row
            // unchanged.
            if(data != null && data.rpbd != null && data.rpbd.types != null && data.rpbd.types.size() > position){
                itemView.setData(data.rpbd.types.get(position));
            }
            return itemView;
        }
    }
}
