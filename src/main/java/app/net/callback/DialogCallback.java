/*
 * Adds a spinner ProgressDialog to ConvertCallback: it appears when the request hook fires and
 * goes away in onFinish. The constructor goes through the no-argument ConvertCallback constructor,
 * so clazz is BaseResponse.class and listener stays null.
 */
package app.net.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

public abstract class DialogCallback<T> extends ConvertCallback<T> {

    private ProgressDialog progressDialog;

    public DialogCallback(Activity activity) {
        createDialog(activity);
    }

    /**
     * Runs in the constructor, so requestWindowFeature is called before the dialog is first shown,
     * which Android requires.
     */
    private void createDialog(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请求网络中...");
    }

    @Override
    public void a(e.h.a.n.i.e_2<T, ? extends e.h.a.n.i.e_2> request) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
