/*
 * Public mutable fields pair two int image values with a title and an enabled flag.
 */
package com.garsalix.bean.share;

public class SharedPlatInfo {
    public int sharedImage;
    public int disenableImage;
    public String sharedTitle;
    public boolean enable;
}
