/*
 * Reordering or inserting constants shifts the code of every later size: HD is 1 and FULL_HD 2
 * now, so VideoSizeConverter would map stored codes to different sizes.
 */
package com.lannotix.wificam.control.type;

/**
 * A video size's code is its ordinal.
 */
public enum VideoSize {
    VGA(640, 480),
    HD(1280, 720),
    FULL_HD(1920, 1080),
    UHD(3840, 2160);

    private int width;
    private int height;

    VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
