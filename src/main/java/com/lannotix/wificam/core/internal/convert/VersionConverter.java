package com.lannotix.wificam.core.internal.convert;

/**
 * A version code packs major, minor and patch a byte each: 0x010203 is "1.2.3".
 */
public class VersionConverter {
    public static String fromCode(int code) {
        // Only the low 24 bits count, each part 0..255: 0x01020304 gives "2.3.4".
        return ((code >> 16) & 0xFF) + "." + ((code >> 8) & 0xFF) + "." + (code & 0xFF);
    }
}
