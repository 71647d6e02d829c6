/*
 * Holds a stream's codec code, frame width, height and frame rate, set once in the constructor and
 * only read afterwards.
 */
package com.lannotix.wificam.control.type;

public class StreamParams {
    /**
     * An int code rather than a CodecType: 2 stands for H264, matching CodecType.getValue.
     */
    private int codec;
    private int width;
    private int height;
    private int frameRate;

    public StreamParams(int codec, int width, int height, int frameRate) {
        this.codec = codec;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    public int getCodec() {
        return this.codec;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getFrameRate() {
        return this.frameRate;
    }
}
