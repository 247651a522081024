// Stand-in for the image loader library's memory cache: the size limits Fresco keeps decoded bitmaps under.
package lib.core.cache;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class ImageMemoryCache implements Supplier<MemoryCacheParams> {

    // bytes
    public int maxSize = 20 << 20;

    @Override
    public MemoryCacheParams get() {
        return new MemoryCacheParams(maxSize, 256, maxSize, Integer.MAX_VALUE, maxSize);
    }
}
