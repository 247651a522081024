// Stand-in for OkGo's FileCallback (obfuscated name): writes the answer to the given directory and file name.
package e.h.a.f;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import i.e0;

public abstract class d_2 extends a_2<File> {

    private final String directory;
    private final String fileName;

    public d_2() {
        this(null, null);
    }

    public d_2(String directory) {
        this(directory, null);
    }

    public d_2(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public File a(e0 body) throws IOException {
        // Defaults to the temp folder and a timestamped name, where OkGo uses a download folder
        // and the server's file name.
        File file = new File(directory != null ? directory : System.getProperty("java.io.tmpdir"),
                fileName != null ? fileName : "download_" + System.currentTimeMillis());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body.bytes());
        }
        return file;
    }
}
