package com.lannotix.wificam.control;

/**
 * Holds only the handle; it exposes no operations.
 */
public class ModeControl {
    private int mode;

    ModeControl(int mode) {
        this.mode = mode;
    }
}
