// Stand-in for Umeng share UMWeb: a web link card to share (kept by nothing here).
package com.umeng.socialize.media;

/**
 * Its setters keep nothing, unlike Umeng's UMWeb.
 */
public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
