// Stand-in for the download library's ids: one id per URL, so the same file is not fetched twice at once.
package lib.download.util;

public class DownloadIds {

    public static int fromUrl(String url) {
        return url == null ? 0 : url.hashCode();
    }
}
