/*
 * Registers a FileProvider subclass for sharing app files by content URI.
 */
package com.garsalix;

import android.support.v4.content.FileProvider;

public class CustomFileProvider extends FileProvider {
}
