// Stand-in for TakePhoto's CompressConfig: the size and pixel limits asked for.
package com.jph.takephoto.compress;

/**
 * Holds only two limits, and nothing in these stubs reads them.
 */
public class CompressConfig {

    private int maxSize;
    private int maxPixel;

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
