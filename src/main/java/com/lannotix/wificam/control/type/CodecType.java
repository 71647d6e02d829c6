/*
 * Stream codecs with fixed codes from getValue, independent of declaration order.
 */
package com.lannotix.wificam.control.type;

public enum CodecType {
    MJPEG(1),
    H264(2);

    private int value;

    CodecType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
