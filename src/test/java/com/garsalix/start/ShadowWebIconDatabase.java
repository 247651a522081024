/*
 * Shadows WebIconDatabase.getInstance to return an anonymous subclass whose every method is empty.
 * Code can open the database and request page icons without a WebView provider, and no
 * IconListener is ever called back.
 */
package com.garsalix.start;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host has no WebView provider; a phone's gives an icon database that keeps nothing, as this one does. */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {
    @Implementation
    protected static WebIconDatabase getInstance() {
        // Each call builds a new instance, so callers share no state.
        return new WebIconDatabase() {
            public void open(String path) { }
            public void close() { }
            public void removeAllIcons() { }
            public void requestIconForPageUrl(String url, IconListener listener) { }
            public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) { }
            public void retainIconForPageUrl(String url) { }
            public void releaseIconForPageUrl(String url) { }
        };
    }
}
