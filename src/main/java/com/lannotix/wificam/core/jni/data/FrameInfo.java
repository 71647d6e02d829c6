/*
 * Carries a decoded frame's byte count and presentation time, as JniParser.toFrameInfo builds them
 * from a two-item answer; nothing changes it after construction.
 */
package com.lannotix.wificam.core.jni.data;

public class FrameInfo {
    private int dataSize;
    private long presentationTime;

    public FrameInfo(int dataSize, long presentationTime) {
        this.dataSize = dataSize;
        this.presentationTime = presentationTime;
    }

    public int getDataSize() {
        return this.dataSize;
    }

    public long getPresentationTime() {
        return this.presentationTime;
    }
}
