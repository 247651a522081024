/*
 * Builds T from the raw e0 body by handing it to a ResponseConverter created for clazz. Through
 * the NoteDialog constructors, clazz is BaseResponse.class unless another class is supplied.
 */
package app.net.callback;

import app.net.convert.ResponseConverter;
import i.e0;

import java.lang.reflect.Type;

public class ConvertCallback<T> extends NoteDialog<T> {

    private Type type;

    public ConvertCallback() {
    }

    public ConvertCallback(Class<T> clazz, ResultListener listener) {
        super(clazz, listener);
    }

    @Override
    public T a(e0 response) throws Throwable {
        // Fires only when null was passed explicitly to the two-argument constructor, because the
        // no-argument path always sets clazz.
        if (clazz == null) {
            throw new NullPointerException("clazz is null");
        }
        ResponseConverter<T> concve = new ResponseConverter<>(clazz);
        return concve.a(response);
    }

}
