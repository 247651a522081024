/*
 * Reads the text of an e0 and returns it as an instance of the class fixed at construction.
 */
package app.net.convert;

import com.google.gson.Gson;

import i.e0;

/**
 * Turns the text of an answer into the given class with Gson; String asks for the text itself.
 */
public class ResponseConverter<T> {

    private final Class<T> clazz;

    public ResponseConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    public T a(e0 body) {
        String text = body.string();
        if (clazz == String.class) {
            return clazz.cast(text);
        }
        // A new Gson is built on each call, and malformed JSON makes fromJson throw to the caller
        // because nothing here catches it.
        return new Gson().fromJson(text, clazz);
    }
}
