package com.lannotix.wificam.core.jni;

import com.lannotix.wificam.control.type.VideoSize;

/**
 * Stand-in for the native library: reads "WIDTHxHEIGHT" and gives the code of that VideoSize, -1
 * for none.
 */
public class JWificamUtil {
    public static int parseVideoSizeCode(String videoSize) {
        return toVideoSizeCode(videoSize);
    }

    public static int toVideoSizeCode(String videoSize) {
        for (VideoSize size : VideoSize.values()) {
            if ((size.getWidth() + "x" + size.getHeight()).equals(videoSize)) {
                return size.ordinal();
            }
        }
        return -1;
    }
}
