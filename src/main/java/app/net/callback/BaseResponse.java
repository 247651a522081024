/*
 * Response base in which a numeric code of 0, and only 0, counts as success.
 */
package app.net.callback;

public abstract class BaseResponse<T> {

    public int code;
    public String message;

    public boolean isSuccess() {
        return code == 0;
    }

}
