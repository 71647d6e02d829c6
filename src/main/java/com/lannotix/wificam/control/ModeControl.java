/*
 * Holds only the session handle it is constructed with and exposes no public methods.
 */
package com.lannotix.wificam.control;

public class ModeControl {
    private int handle;

    ModeControl(int handle) {
        this.handle = handle;
    }
}
