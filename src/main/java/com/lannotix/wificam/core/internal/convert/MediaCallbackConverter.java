/*
 * Gives a MediaCallback's ordinal as its native code, so reordering the enum changes the codes.
 */
package com.lannotix.wificam.core.internal.convert;

import com.lannotix.wificam.control.type.MediaCallback;

public class MediaCallbackConverter {
    public static int toCode(MediaCallback mediaCallback) {
        return mediaCallback.ordinal();
    }
}
