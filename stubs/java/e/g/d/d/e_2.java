// Stand-in for the request wrapper's file request (obfuscated name): a GET written to a file, handed on as that File.
package e.g.d.d;

import android.net.Uri;

import java.io.File;

public class e_2<T> extends a_2<T> {

    public e_2(String url) {
        this(url, null, null);
    }

    public e_2(String url, String fileName) {
        this(url, null, fileName);
    }

    public e_2(String url, String directory, String fileName) {
        super(url, File.class);
        target = new File(directory != null ? directory : System.getProperty("java.io.tmpdir"),
                fileName != null ? fileName : Uri.parse(url).getLastPathSegment());
    }
}
