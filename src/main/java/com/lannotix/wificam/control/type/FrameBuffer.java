package com.lannotix.wificam.control.type;

/**
 * A byte array the native side fills; a frame's presentation time is in microseconds.
 */
public class FrameBuffer {
    private byte[] buffer;
    private int dataSize;
    private long presentationTime;

    /**
     * The array's size is fixed here, and only its first dataSize bytes belong to the current
     * frame.
     */
    public FrameBuffer(int capacity) {
        this.buffer = new byte[capacity];
    }

    public byte[] getBuffer() {
        return this.buffer;
    }

    public int getDataSize() {
        return this.dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public long getPresentationTime() {
        return this.presentationTime;
    }

    public void setPresentationTime(long presentationTime) {
        this.presentationTime = presentationTime;
    }
}
