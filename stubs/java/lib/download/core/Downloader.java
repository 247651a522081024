// Stand-in for the download library: an HTTP GET written to directory/fileName, one download per id at a time.
package lib.download.core;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Downloader {

    private static final String TAG = "Downloader";
    private static final Set<Integer> RUNNING = Collections.synchronizedSet(new HashSet<Integer>());
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final int id;
    private String directory;
    private String fileName;

    private Downloader(String url, int id) {
        this.url = url;
        this.id = id;
    }

    public static Downloader create(String url, int id) {
        return new Downloader(url, id);
    }

    public Downloader setDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public Downloader setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public Downloader build() {
        return this;
    }

    public void start() {
        if (!RUNNING.add(id)) {
            return;
        }
        EXECUTOR.execute(() -> {
            File file = new File(directory, fileName);
            try {
                file.getParentFile().mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                if (conn.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                Log.i(TAG, "done " + url + " -> " + file);
            } catch (IOException e) {
                file.delete();
                Log.w(TAG, url + ": " + e);
            } finally {
                RUNNING.remove(id);
            }
        });
    }
}
