/*
 * Splits GIF bytes into frames and turns each one into an Android Bitmap. parse reads the whole
 * stream into memory, then walks it block by block with the shared offset field. Each block class
 * copies its bytes out of the buffer and reports its length, so the walk can step past it. For
 * each image block, decodeFrame packs the header, the latest graphic control block and the image
 * data into a one-frame GIF for BitmapFactory, then draws the result over the previous frame. The
 * finished bitmaps and their delays go into frames, which getFrame, getDelay and getFrameCount
 * read once parse has returned.
 */
package app.gif;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Decodes the frames of a GIF image.
 */
public class GifDecoder {

    /**
     * File read status: No errors.
     */
    public static final int STATUS_OK = 0;

    /**
     * File read status: Error decoding file (may be partially decoded)
     */
    public static final int STATUS_FORMAT_ERROR = 1;

    /**
     * File read status: Unable to open source.
     */
    public static final int STATUS_OPEN_ERROR = 2;

    /**
     * <code>TAG</code> of this class.
     */
    private final static String TAG = "a";

    private final GifDecoder self = this;

    /**
     * <code>TRAILER_BYTE</code> indicates the last byte of a gif image.
     */
    private final static byte TRAILER_BYTE = (byte) 0x3b;

    /**
     * <code>IMAGE_SEPARATOR_BYTE</code> indicates the begin of a frame.
     */
    private final static byte IMAGE_SEPARATOR_BYTE = (byte) 0x2c;

    /**
     * <code>EXTENSION_INTRODUCER_BYTE</code> lets know when there is an extension block coming.
     */
    private final static byte EXTENSION_INTRODUCER_BYTE = (byte) 0x21;

    /**
     * <code>GRAPHIC_CONTROL_LABEL</code> indicates the type of extension blocks.
     */
    private final static byte GRAPHIC_CONTROL_LABEL = (byte) 0xF9;

    /**
     * <code>APPLICATION_LABEL</code> indicates the type of extension blocks.
     */
    private final static byte APPLICATION_LABEL = (byte) 0xFF;

    /**
     * <code>COMMENT_LABEL</code> indicates the type of extension blocks.
     */
    private final static byte COMMENT_LABEL = (byte) 0xFE;

    /**
     * <code>PLAIN_TEXT_LABEL</code> indicates the type of extension blocks.
     */
    private final static byte PLAIN_TEXT_LABEL = (byte) 0x01;


    /**
     * <code>DEFAULT_FRAME_DELAY</code> is the default delay to handle the animation.
     */
    private final static int DEFAULT_FRAME_DELAY = 100;

    /**
     * <code>MIN_FRAME_DELAY</code> is the minimum delay to handle the animation.
     */
    private final static int MIN_FRAME_DELAY = 20;

    /**
     * <code>ArrayList</code> of Frame instances.
     */
    protected ArrayList<Frame> frames;

    /**
     * <code>frameCount</code> is the number of decoded frames thus far.
     */
    protected int frameCount;

    /**
     * <code>currentFrame</code> the current frame to handle the animation.
     */
    protected Bitmap currentFrame;

    /**
     * <code>previousFrame</code> the last committed frame to handle the animation.
     */
    protected Bitmap previousFrame;

    /**
     * <code>status</code> marks the current processing state.
     */
    protected int status;

    /**
     * <code>ScreenDescriptor</code> contains the logical screen params for the gif animation.
     */
    private ScreenDescriptor screenDescriptor;

    /**
     * <code>ImageDescriptor</code> for the current gif.
     */
    private ImageDescriptor imageDescriptor;

    /**
     * <code>GraphicControlBlock</code> for the current gif.
     */
    private GraphicControlBlock graphicControl;

    /**
     * <code>offset</code> current read position in the GIF data.
     */
    private int offset = 0;

    /**
     * <code>width</code> for the current gif.
     */
    protected int width;

    /**
     * <code>height</code> for the current gif.
     */
    protected int height;

    /**
     * <code>disposal</code> current graphic control disposal operation type.
     */
    protected int disposal = 0;

    /**
     * <code>lastDisposal</code> previous graphic control disposal operation type.
     */
    protected int lastDisposal = 0;

    /**
     * <code>delay</code> current graphic control delay time.
     */
    protected int delay = 0;

    /**
     * Returns the stored delay in milliseconds for frame n, or -1 when n is outside
     * 0..frameCount-1. Any stored value under MIN_FRAME_DELAY becomes DEFAULT_FRAME_DELAY, so a
     * delay of 0 or 10 ms plays as 100 ms. It also overwrites the shared delay field, so it must
     * not be called while parse is running.
     */
    public int getDelay(int n) {
        delay = -1;
        if (n >= 0 && n < frameCount) {
            Frame frame = frames.get(n);
            delay = frame.delay;

            // Workaround for possible delays < 20ms
            if (delay < MIN_FRAME_DELAY) {
                delay = DEFAULT_FRAME_DELAY;
            }
        }
        return delay;
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Resets the initial class state.
     */
    protected void resetState() {
        // Called at the start of every parse so a reused decoder drops the frames of an earlier
        // image and reads from byte 0 again.
        status = STATUS_OK;
        offset = 0;
        frameCount = 0;
        frames = new ArrayList<Frame>();
    }

    /**
     * Sets all internal params to its default values to handle the animation if needed.
     */
    protected void saveFrame() {
        // Runs after each frame is stored, so previousFrame becomes the canvas the next
        // decodeFrame draws onto. It clears disposal and delay so values from one graphic control
        // block do not carry over to a frame that has none.
        lastDisposal = disposal;
        previousFrame = currentFrame;
        disposal = 0;
        delay = 0;
    }

    /**
     * Gets the frame at the given index. If the given index is out of range, it is
     * normalized to be within the range.
     *
     * @param n frame index.
     * @return Bitmap frame image.
     */
    public Bitmap getFrame(int n) {
        // frameCount is 0 before parse, after a null stream, or when no image block was reached,
        // so callers must allow for a null bitmap.
        if (frameCount <= 0) {
            // Nothing to render.
            return null;
        }
        // The index wraps by modulo. With 5 frames, n = 7 gives frame 2.
        n = n % frameCount;
        Frame frame = frames.get(n);
        return frame.bitmap;
    }

    public Bitmap getFirstFrame() {
        return this.getFrame(0);
    }


    /**
     * Reads GIF image data from the given input stream and parses it.
     *
     * @param inputStream containing GIF data (can be null).
     * @return read status code (see above).
     */
    public int parse(InputStream inputStream) throws IOException {
        // Clears the state first, so the results always describe only this stream.
        resetState();
        if (inputStream != null) {
            // The whole stream is read into memory and closed before parsing, because every block
            // class indexes the array directly.
            byte[] buff = GifUtils.readAll(inputStream);
            try {
                // Read Screen Descriptor.
                screenDescriptor = new ScreenDescriptor(buff, this.offset);
                this.offset += screenDescriptor.length;
                width = this.screenDescriptor.getWidth();
                height = this.screenDescriptor.getHeight();

                // Only the first three bytes are checked; the version bytes are not read. On a
                // mismatch it returns before any frame is decoded.
                if (!this.screenDescriptor.getSignature().equals("GIF")) {
                    return STATUS_FORMAT_ERROR;
                }

                // Gather image frames
                boolean done = false;
                do {
                    // Guards the read of buff[offset] when the data ends without a trailer byte.
                    // Any frames decoded up to that point stay available.
                    if (offset < 0 || offset >= buff.length) {
                        // The data ended before the trailer byte.
                        status = STATUS_FORMAT_ERROR;
                        return status;
                    }
                    if (buff[offset] == TRAILER_BYTE) {
                        done = true;
                    } else if (buff[offset] == IMAGE_SEPARATOR_BYTE) {
                        // The descriptor's length covers the descriptor, any local color table and
                        // every LZW sub-block, so after this step offset points at the next block.
                        imageDescriptor = new ImageDescriptor(buff, this.offset);
                        this.offset += imageDescriptor.length;
                        frameCount++;
                        // decodeFrame reads imageDescriptor, graphicControl and previousFrame as
                        // they stand, so it must run after the descriptor is read and before
                        // saveFrame moves currentFrame into previousFrame.
                        currentFrame = decodeFrame();
                        if (lastDisposal > 0) {
                            if (lastDisposal == 3) {
                                // Use previous frame.
                                final int n = frameCount - 2;
                                if (n > 0) {
                                    previousFrame = getFrame(n - 1);
                                } else {
                                    previousFrame = null;
                                }
                            }
                        }
                        // The delay stored here comes from the last graphic control block before
                        // this image, or 0 if there was none since the previous saveFrame.
                        frames.add(new Frame(currentFrame, delay));
                        saveFrame();
                    } else if (buff[offset] == EXTENSION_INTRODUCER_BYTE) {
                        // Extension blocks are told apart by the label byte after the introducer.
                        // Reading offset + 1 past the end throws IndexOutOfBoundsException, which
                        // is also caught below.
                        if (buff[offset + 1] == GRAPHIC_CONTROL_LABEL) {
                            this.graphicControl = new GraphicControlBlock(buff, offset);
                            // A graphic control block is always taken as 8 bytes long.
                            this.offset += graphicControl.length;
                            disposal = graphicControl.getDisposal();
                            // An unspecified disposal is treated as 1
                            if (disposal == 0) {
                                disposal = 1;
                            }
                            // The block stores hundredths of a second, so a raw value of 5 becomes
                            // 50 ms.
                            delay = graphicControl.getDelay() * 10; // Delay in milliseconds
                        } else if (buff[offset + 1] == APPLICATION_LABEL) {
                            // Application, comment and plain text blocks are only parsed to find
                            // their length so the walk can step over them; their contents are not
                            // used.
                            ApplicationBlock ab = new ApplicationBlock(buff, offset);
                            this.offset += ab.length;
                        } else if (buff[offset + 1] == COMMENT_LABEL) {
                            CommentBlock cb = new CommentBlock(buff, offset);
                            this.offset += cb.length;
                        } else if (buff[offset + 1] == PLAIN_TEXT_LABEL) {
                            PlainTextBlock pt = new PlainTextBlock(buff, offset);
                            this.offset += pt.length;
                        } else {
                            // An unknown extension label ends the parse with an IOException to the
                            // caller, not with a status code.
                            throw new IOException();
                        }
                    } else {
                        // Any byte that is not a trailer, image separator or extension introducer
                        // also ends the parse with an IOException.
                        throw new IOException();
                    }
                    if (done) {
                        break;
                    }
                } while (true);
            } catch (IndexOutOfBoundsException ex) {
                // A block extends beyond the end of the data (may be partially decoded).
                status = STATUS_FORMAT_ERROR;
            }
        } else {
            // A null stream is reported only by status; no exception is thrown.
            status = STATUS_OPEN_ERROR;
        }

        return status;
    }


    /**
     * Decodes a frame.
     */
    @SuppressLint("NewApi")
    private Bitmap decodeFrame() {
        // Builds a complete single-frame GIF in memory so BitmapFactory can decode one frame by
        // itself: header and global color table, then the graphic control block, then the image
        // block, then a trailer byte.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(screenDescriptor.data);
            // graphicControl is never cleared between frames, so a frame with no graphic control
            // block of its own reuses the most recent one.
            if (graphicControl != null) {
                // When the frame is smaller or larger than the logical screen and the transparency
                // flag is clear, updateFlags sets that flag in the stored block. The change is
                // made in place, so it also applies to later frames that reuse this block.
                if ((width != imageDescriptor.getWidth() || height != imageDescriptor.getHeight())
                        && graphicControl.hasTransparency() == 0) {
                    graphicControl.updateFlags();
                }
                baos.write(graphicControl.data);
            }
            baos.write(imageDescriptor.data);
            baos.write(TRAILER_BYTE);
            baos.flush();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            // The decode call uses the default options, not the options object built above.
            InputStream in = new BufferedInputStream(new ByteArrayInputStream(baos.toByteArray()));
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b != null) {
                // To handle possible complete animation if needed.
                if (previousFrame != null) {
                    // Create new Bitmap object to draw the overlapping GIF data. We use our current size params for this.
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    Canvas c = new Canvas(bitmap);
                    c.drawBitmap(previousFrame, 0, 0, null);
                    c.drawBitmap(b, 0, 0, null);
                    return bitmap;
                } else {
                    return b;
                }
            } else {
                // If BitmapFactory cannot decode the frame, the previous frame is returned, so
                // that index shows the last image again; only the first frame can come back null.
                if (previousFrame != null) {
                    return previousFrame;
                } else {
                    return null;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Reached only after an IOException from the in-memory writes; the frame is then stored as
        // null.
        return null;
    }


    /**
     * <code>Frame</code> internal class to handle the GIF frame data with a rendered GIF object and the frame delay time.
     */
    private static class Frame {
        /**
         * A bitmap ready for display, already drawn over the frames before it.
         */
        public Bitmap bitmap;
        /**
         * Delay in milliseconds as read from the graphic control block; getDelay applies the
         * minimum when it is read.
         */
        public int delay;

        /**
         * Instantiates a new frame new object.
         *
         * @param bitmap the current frame rendering image.
         * @param delay  the delay time for the current frame.
         */
        public Frame(Bitmap bitmap, int delay) {
            this.bitmap = bitmap;
            this.delay = delay;
        }
    }

    /**
     * The Class ScreenDescriptor tells the actual screen width and height of the GIF.
     * The packed data has this structure:
     * <ul>
     * <li>bit 7: Global Color Table Flag(1 bit)
     * <li>bit 4-6: Color Resolution (3 bits)
     * <li>bit 3: Sort Flag (1 bit)
     * <li>bit 0-2: Size of Global Color Table (3 bits)
     * </ul>
     */
    private class ScreenDescriptor {

        /**
         * The data to config the screen descriptor.
         */
        public byte[] data;

        /**
         * The length in bytes of the data for the ScreenDescriptor.
         */
        public int length;

        /**
         * Instantiates a new screen descriptor.
         *
         * @param buffer         the byte array that contains GIF data.
         * @param screenDescStep the data offset for this image frame.
         */
        public ScreenDescriptor(byte[] buffer, int screenDescStep) {
            // The packed byte is at offset 10, after the 6-byte signature and the 4 bytes of width
            // and height.
            int posIdx = 10 + screenDescStep;
            boolean gColorTableFlag = (buffer[posIdx] & 0x80) != 0;
            if (gColorTableFlag) {
                // The low three bits give the table size n, with 2^(n+1) entries of 3 bytes each.
                // For n = 7 that is 256 colors and a length of 13 + 768 = 781.
                int sorted = buffer[posIdx] & 0x07;
                int size = (int) Math.pow(2, (sorted + 1));
                this.length = 13 + (3 * size);
            } else {
                this.length = 13;
            }
            data = new byte[this.length];
            // Copies the header, the screen descriptor and the global color table, so data can be
            // written unchanged as the start of every one-frame GIF.
            System.arraycopy(buffer, screenDescStep, data, 0, data.length);
        }

        /**
         * Gets the Background Color Index in the RGB color space.
         */
        public int getBackgroundColorIndex() {
            // Reads byte 11, which follows the packed byte.
            return (data[11] & 0xFF);
        }

        /**
         * Gets the Color Resolution
         *
         * @return the color resolution
         */
        public int getColorResolution() {
            int result = (data[10] & 0x70) >> 4;
            return result;
        }

        /**
         * Gets the Global Color Table in the RGB color space. The number of colors is determined with the BitsPerPixel value.
         *
         * @return the Global Color Table.
         */
        public int[] getGlobalColorTable() {
            // Returns an empty array instead of reading past data when there is no table.
            if (hasGlobalColorTable() == 0) {
                return new int[0];
            }
            int[] globalColorTable = new int[(int) Math.pow(2, this.getColorTableSize() + 1)];
            // First color is Red, then Green and then Blue.
            for (int i = 0; i < globalColorTable.length; i++) {
                // Entries start right after the 13-byte header and descriptor. Each one packs red,
                // green and blue into one int, so (255, 128, 0) becomes 0xFF8000.
                int posIdx = 13 + i * 3;
                int red = data[posIdx] & 0xFF;
                int green = data[posIdx + 1] & 0xFF;
                int blue = data[posIdx + 2] & 0xFF;
                // Convert into an RGB value.
                globalColorTable[i] = (red << 16) + (green << 8) + blue;
            }
            return globalColorTable;
        }

        /**
         * Checks if there is a Global Color Table.
         *
         * @return <code>1</code> if it has a Global Color Table, <code>0</code> otherwise.
         */
        public int hasGlobalColorTable() {
            int result = (data[10] & 0x80) >> 7;
            return result;
        }

        /**
         * Gets the height of Logical Screen in pixels.
         *
         * @return the height
         */
        public int getHeight() {
            // Little-endian 16-bit value. Bytes 0x2C, 0x01 give 44 + 256 = 300.
            int height = (data[8] & 0xFF) + ((data[9] & 0xFF) << 8);
            return height;
        }

        /**
         * Gets the Pixel Aspect Ratio.
         *
         * @return the pixel aspect ratio
         */
        public int getPixelAspectRatio() {
            // The byte is sign-extended, so values from 128 up come back negative.
            return data[12];
        }

        /**
         * Gets the GIF header (GIF87a or GIF89a)
         *
         * @return the signature
         */
        public String getSignature() {
            // Decoded with the platform default charset.
            return new String(data, 0, 3);
        }

        /**
         * Gets the size of the Global Color Table.
         *
         * @return the color table size
         */
        public int getColorTableSize() {
            return data[10] & 0x07;
        }

        /**
         * Gets the Sort Flag
         *
         * @return <code>1</code> if the Global Color Table is sorted, <code>0</code> otherwise.
         */
        public int isSorted() {
            int result = (data[10] & 0x08) >> 3;
            return result;
        }

        /**
         * Gets the GIF version (87a or 89a)
         *
         * @return the version
         */
        public String getVersion() {
            return new String(data, 3, 3);
        }

        /**
         * Gets the Logical Screen Width in pixels.
         *
         * @return the logical screen width
         */
        public int getWidth() {
            // Little-endian 16-bit value built from bytes 6 and 7, as in getHeight.
            int width = (data[6] & 0xFF) + ((data[7] & 0xFF) << 8);
            return width;
        }
    }

    /**
     * The class ImageDescriptor tells us how to handle each GIF animation frame. The packed data has this structure:
     * <ul>
     * <li>bit 7: Local Color Table Flag (1 bit)
     * <li>bit 6: Interlace Flag (1 bit)
     * <li>bit 5: Sort Flag (1 bit)
     * <li>bit 3-4: Reserved (2 bits)
     * <li>bit 0-2: Size of Local Color Table (3 bits)
     * </ul>
     */
    private class ImageDescriptor {

        /**
         * The data to config the image descriptor.
         */
        public byte[] data;

        /**
         * The length of the section of the data for this instance.
         */
        public int length;

        /**
         * Instantiates a new image descriptor.
         *
         * @param buffer    the byte array that contains GIF data.
         * @param imageStep the data offset for this image frame.
         */
        public ImageDescriptor(byte[] buffer, int imageStep) {
            // The packed byte is the tenth byte of the image descriptor: separator, four 2-byte
            // position and size fields, then the flags.
            int posIdx = imageStep + 9;

            boolean lColorTableFlag = (buffer[posIdx] & 0x80) != 0;
            // The low three bits give the local table size n, used only when the flag is set, for
            // 2^(n+1) colors of 3 bytes each.
            int sorted = buffer[posIdx] & 0x07;
            this.length = 10; // First 10 bytes: 'header' section
            if (lColorTableFlag) {
                int size = (int) Math.pow(2, (sorted + 1));
                this.length += (3 * size); // Add 3 bytes per colour of the local colour table of the image descriptor
            }
            this.length += 1; // Add the LZW minimum code size byte
            int len = this.length;
            // Reads the size byte of the first LZW sub-block, which follows the minimum code size
            // byte.
            int ch = buffer[imageStep + len];
            int blockSize = (ch & 0xFF);
            this.length = ++len;
            // Walks the chain of sub-blocks until a zero size byte. With no local table and
            // sub-blocks of 255 and 10 bytes, length goes 12, 267, 268, 278, 279, so data ends
            // with the terminator. A chain running past the buffer throws
            // IndexOutOfBoundsException.
            while (blockSize != 0) {
                this.length += blockSize;
                blockSize = (int) buffer[imageStep + this.length] & 0xFF;
                this.length++;
            }
            data = new byte[this.length];
            // Copies the descriptor, any local table and the full compressed data, which
            // decodeFrame writes out whole.
            System.arraycopy(buffer, imageStep, data, 0, data.length);
        }

        /**
         * Gets the Image Left Position in pixels.
         *
         * @return the left position
         */
        public int getLeft() {
            // Little-endian 16-bit values from bytes 1 and 2; the other position and size getters
            // read the next pairs.
            int left = (data[1] & 0xFF) + ((data[2] & 0xFF) << 8);
            return left;
        }

        /**
         * Gets the Image Height in pixels.
         *
         * @return the image height
         */
        public int getHeight() {
            int height = (data[7] & 0xFF) + ((data[8] & 0xFF) << 8);
            return height;
        }

        /**
         * Gets the Image Separator. Gets the single-byte header of this image, which is 44 - the ASCII code for ','.
         *
         * @return the separator
         */
        public int getSeparator() {
            return data[0] & 0xFF;
        }

        /**
         * Gets the Image Top Position in pixels.
         *
         * @return the top position
         */
        public int getTop() {
            int top = (data[3] & 0xFF) + ((data[4] & 0xFF) << 8);
            return top;
        }

        /**
         * Gets the Image Width in pixels.
         *
         * @return the image width
         */
        public int getWidth() {
            int width = (data[5] & 0xFF) + ((data[6] & 0xFF) << 8);
            return width;
        }

        /**
         * Checks if it is an Interlaced Image.
         *
         * @return <code>1</code> if it is interlaced, <code>0</code> otherwise.
         */
        public int isInterlaced() {
            int result = (data[9] & 0x40) >> 6;
            return result;
        }

        /**
         * Gets the LZW Minimum Code Size.
         *
         * @return the lZW Minimum Code Size
         */
        public int getLzwCodeSize() {
            // if Local Color Table Flag is true then value is at: 10 + 3 * (2 ^ (size of LCT + 1)
            // if Local Color Table Flag is false then value is at: 10
            int result;
            if (this.hasLocalColorTable() == 0) {
                // There is no LCT, LZW Code Size is at index 10
                result = data[10] & 0xFF;
            } else {
                // Size of Local Color Table
                int sizeLct = this.getLocalColorTableSize();
                // The code size byte follows the descriptor and the local table. With table size 2
                // that is 3 * 8 + 10 = 34.
                int pos = (int) (3 * Math.pow(2, (sizeLct + 1)) + 10);
                result = data[pos] & 0xFF;
            }
            return result;
        }

        /**
         * Gets the Local Color Table in the RGB color space.
         * The number of colors is determined with the BitsPerPixel value if the Local Color Table Flag is set to true.
         *
         * @return the local color table
         */
        public int[] getLocalColorTable() {
            if (this.hasLocalColorTable() == 0) {
                return new int[0];
            }
            int[] localColorTable = new int[(int) Math.pow(2, this.getLocalColorTableSize() + 1)];
            // First color is ALWAYS RED, then GREEN and BLUE.
            for (int i = 0; i < localColorTable.length; i++) {
                // Local table entries start right after the 10-byte descriptor and are packed as
                // in the global table.
                int posIdx = 10 + i * 3;
                int red = data[posIdx] & 0xFF;
                int green = data[posIdx + 1] & 0xFF;
                int blue = data[posIdx + 2] & 0xFF;
                // Convert into an RGB value.
                localColorTable[i] = (red << 16) + (green << 8) + blue;
            }
            return localColorTable;
        }

        /**
         * Checks if it has a Local Color Table.
         *
         * @return <code>1</code> if it has a Local Color Table, <code>0</code> otherwise.
         */
        public int hasLocalColorTable() {
            // Returns the top bit of the packed byte as 0 or 1.
            int result = (data[9] & 0x80) >> 7;
            return result;
        }

        /**
         * Gets the Reserved.
         *
         * @return the reserved
         */
        public int getReserved() {
            int result = (data[9] & 0x18) >> 2;
            return result;
        }

        /**
         * Gets the size of the Local Color Table.
         *
         * @return the color table size
         */
        public int getLocalColorTableSize() {
            int result = data[9] & 0x07;
            return result;
        }

        /**
         * Gets the Sort Flag.
         *
         * @return <code>1</code> if the Local Color Table is sorted, <code>0</code> otherwise.
         */
        public int isSorted() {
            return (data[9] & 0x20) >> 5;
        }
    }

    /**
     * The Class GraphicControlBlock tells us how to handle each GIF animation frame. The packed data has this structure:
     * <ul>
     * <li>bit 5-7: Reserved (3 bits)
     * <li>bit 2-4: Disposal (3 bits)
     * <li>bit 1: User Input (1 bit)
     * <li>bit 0: Transparent color Flag (1 bit)
     * </ul>
     */
    private class GraphicControlBlock {

        /**
         * The data to config the graphic control block.
         */
        public byte[] data;

        /**
         * The length in bytes of the graphic control block.
         */
        public int length = 8;

        /**
         * Instantiates a new graphic control block.
         *
         * @param buffer   the byte array that contains GIF data.
         * @param gcbStart the data offset for this graphic control block.
         */
        public GraphicControlBlock(byte[] buffer, int gcbStart) {
            data = new byte[this.length];
            // The bytes are copied, so updateFlags changes only this copy, which decodeFrame
            // writes out.
            System.arraycopy(buffer, gcbStart, data, 0, data.length);
        }

        /**
         * Gets the Block Size.
         *
         * @return the block size
         */
        public int getBlockSize() {
            return (data[2] & 0xFF);
        }

        /**
         * Gets the Delay.
         *
         * @return the delay time
         */
        public int getDelay() {
            /** Craft 2-byte value to represent a delay time inside a little-endian order. */
            int delay = (data[4] & 0xFF) + ((data[5] & 0xFF) << 0x08);
            return delay;
        }

        /**
         * Gets the Disposal.
         *
         * @return the disposal
         */
        public int getDisposal() {
            // Bits 2 to 4 of the packed byte; a packed byte of 0x09 gives 2.
            int result = (data[3] & 0x1C) >> 2;
            return result;
        }

        /**
         * Gets the Introducer.
         *
         * @return the introducer
         */
        public int getIntroducer() {
            return (data[0] & 0xFF);
        }

        /**
         * Gets the Label.
         *
         * @return the label
         */
        public int getLabel() {
            return (data[1] & 0xFF);
        }

        /**
         * Gets the Reserved.
         *
         * @return the reserved
         */
        public int getReserved() {
            int result = (data[3] & 0xE0) >> 5;
            return result;
        }

        /**
         * Checks if has Transparency.
         *
         * @return 1 if has Transparency.
         */
        public int hasTransparency() {
            return (data[3] & 0x01);
        }

        /**
         * Gets the Transparent Index.
         *
         * @return the transparent index
         */
        public int getTransparentIndex() {
            // The byte is sign-extended, so indexes from 128 up come back negative.
            return (data[6]);
        }

        /**
         * Gets the User Input.
         *
         * @return the user input
         */
        public int getUserInput() {
            int result = (data[3] & 0x02) >> 1;
            return result;
        }

        public void updateFlags() {
            // The result always has bit 0, the transparency flag, set. The other three values are
            // combined as returned by their getters, without shifting them back into place.
            int flags = getReserved() | getDisposal() | getUserInput() | 0x01;
            // Sends the value through a two-digit hex string, so only its low eight bits are kept
            // when it is written back as one byte.
            String s = GifUtils.toHexPadded(flags, 2);
            data[3] = (byte) Integer.parseInt(s, 16);
        }

    }

    /**
     * The Class ApplicationBlock wraps the GIF application block. The packed data has this structure:
     * <ul>
     * <li>Block size (1 byte)
     * <li>App identifier (8 bytes)
     * <li>App auth code (3 bytes)
     * <li>Series of  data blocks
     * Block terminator (1 byte: 0)
     * </ul>
     */
    private class ApplicationBlock {

        /**
         * The data to config the application block.
         */
        public byte[] data;

        /**
         * The length in bytes of the data for this instance.
         */
        public int length = 14;

        /**
         * Instantiates a new application block.
         *
         * @param buffer the byte array that contains GIF data.
         * @param apbPos the data offset for this application block.
         */
        public ApplicationBlock(byte[] buffer, int apbPos) {
            // Length 14 bytes              :1 introducer + 1 label + 1 block size + 8 identification + 3 authentication
            // + var length 'data blocks    :rest
            int blockSize = (int) buffer[apbPos + this.length] & 0xFF;
            // Moves past the first sub-block size byte read at offset 14, just after the 14-byte
            // fixed part.
            this.length++;
            // Adds each sub-block and the size byte that follows it until a zero size, so length
            // ends just after the terminator.
            while (blockSize != 0) {
                this.length += blockSize;
                blockSize = (int) buffer[apbPos + this.length] & 0xFF;
                this.length++;
            }

            data = new byte[this.length];
            System.arraycopy(buffer, apbPos, data, 0, data.length);
        }

        public String getAuthCode() {
            // Bytes 11 to 13 of the block, after the 8-byte identifier that starts at byte 3.
            return new String(data, 11, 3);
        }

        /**
         * Gets the App id.
         *
         * @return the app id
         */
        public String getAppId() {
            return new String(data, 3, 8);
        }

        /**
         * Gets the Block Size.
         *
         * @return the block size
         */
        public int getBlockSize() {
            return (data[2] & 0xFF);
        }

        /**
         * Gets the Introducer.
         *
         * @return the introducer
         */
        public int getIntroducer() {
            return (data[0] & 0xFF);
        }

        /**
         * Gets the Label.
         *
         * @return the label
         */
        public int getLabel() {
            return (data[1] & 0xFF);
        }

    }

    /**
     * The Class CommentBlock wraps the GIF comment block. The packed data has this structure:
     * <ul>
     * <li>Introducer (1 byte)
     * <li>Extension Label (1 byte)
     * <li>Block size (1 byte)
     * <li>data
     * </ul>
     */
    private class CommentBlock {

        /**
         * The data to config the comment block.
         */
        public byte[] data;

        /**
         * The length in bytes of the data block for this instance.
         */
        public int length = 2;

        /**
         * Instantiates a new comment block.
         *
         * @param buffer the byte array that contains GIF data.
         * @param cbPos  the position for this data block.
         */
        public CommentBlock(byte[] buffer, int cbPos) {
            // Length 2 bytes               :1 introducer + 1 extension
            // + var length 'data blocks    :rest
            int blockSize = (int) buffer[cbPos + this.length] & 0xFF;
            // The first size byte sits at offset 2, right after the introducer and label, because
            // a comment extension has no fixed part.
            this.length++;
            // Same sub-block walk as ApplicationBlock, ending after the zero terminator.
            while (blockSize != 0) {
                this.length += blockSize;
                blockSize = (int) buffer[cbPos + this.length] & 0xFF;
                this.length++;
            }

            data = new byte[this.length];
            System.arraycopy(buffer, cbPos, data, 0, data.length);
        }
    }


    /**
     * The Class PlainTextBlock.
     */
    private class PlainTextBlock {

        /**
         * The data to config the plain text block.
         */
        public byte[] data;

        /**
         * The length in bytes of the data block for this instance.
         */
        public int length = 15;

        /**
         * Instantiates a new plain text block.
         *
         * @param buffer the byte array that contains GIF data.
         * @param ptPos  the position for this data block.
         */
        public PlainTextBlock(byte[] buffer, int ptPos) {
            // Fixed part of 15 bytes
            // + var length 'data blocks    :rest
            int blockSize = (int) buffer[ptPos + this.length] & 0xFF;
            // The first data sub-block size is read at offset 15, after the fixed part.
            this.length++;
            while (blockSize != 0) {
                this.length += blockSize;
                blockSize = (int) buffer[ptPos + this.length] & 0xFF;
                this.length++;
            }

            // The copied bytes are not read afterwards; only length is used to step past the
            // block.
            data = new byte[this.length];
            System.arraycopy(buffer, ptPos, data, 0, data.length);
        }
    }

}
