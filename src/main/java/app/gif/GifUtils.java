/*
 * Static helpers: a fixed-width hex formatter used when graphic control flags are rewritten, a
 * reader that collects a whole stream into a byte array for GifDecoder.parse, and a shortcut from
 * a file to its first decoded frame.
 */
package app.gif;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The Class GifUtils provide some useful methods to use for the GIF animation.
 */
public class GifUtils {

    /**
     * This method converts a decimal value to exadecimal.
     *
     * @param decimalValue the decimal value to convent.
     * @param adjust       the adjust needed to match the byte values.
     * @return the converted exadecimal value.
     */
    public static String toHexPadded(int decimalValue, int adjust) {
        // Produces exactly adjust uppercase hex digits, padding on the left or keeping only the
        // rightmost ones. toHexPadded(5, 2) gives "05" and toHexPadded(0x1F3, 2) gives "F3".
        String result = Integer.toHexString(decimalValue).toUpperCase();
        if (result.length() < adjust) {
            while (result.length() < adjust) {
                result = "0" + result;
            }
        } else if (result.length() > adjust) {
            result = result.substring(result.length() - adjust);
        }
        return result;
    }

    /**
     * Returns an bytes array from an InputStream.
     *
     * @param inputStream contains GIF data.
     * @return the byte array from the given input stream.
     * @throws IOException         Signals that an I/O exception has occurred.
     * @throws OutOfMemoryError the out of memory error
     */
    public static byte[] readAll(InputStream inputStream) throws IOException, OutOfMemoryError {
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Reads in 1 KB chunks until read returns -1, so it blocks until the stream ends and keeps
        // the whole content in memory.
        while ((len = inputStream.read(buffer)) != -1) {
            output.write(buffer, 0, len);
        }
        try {
            // The stream is closed here, so callers get it back already closed. A failure to close
            // is only printed and the data is still returned.
            inputStream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return output.toByteArray();
    }

    /**
     * Returns the first frame of the file, or null if the file cannot be opened, parsing throws,
     * or no frame was decoded. Status codes from parse are ignored.
     */
    public static Bitmap decodeFile(File file) {
        GifDecoder d = new GifDecoder();
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            d.parse(fin);
            return d.getFirstFrame();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    // readAll has already closed the stream; closing a FileInputStream a second
                    // time has no effect.
                    fin.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

}
