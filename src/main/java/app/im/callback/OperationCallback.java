/*
 * Reports whether an operation without a result succeeded, or its error.
 */
package app.im.callback;

public interface OperationCallback {
    void onSuccess();

    void onError(int code, String msg);
}
