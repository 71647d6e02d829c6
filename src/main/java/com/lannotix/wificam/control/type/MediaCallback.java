/*
 * A stream's callback mode, passed on as its ordinal: NONE is 0, FRAME is 1.
 */
package com.lannotix.wificam.control.type;

public enum MediaCallback {
    NONE,
    FRAME
}
