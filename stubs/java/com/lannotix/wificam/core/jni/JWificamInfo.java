package com.lannotix.wificam.core.jni;

import com.lannotix.wificam.core.internal.convert.VersionConverter;

/**
 * Stand-in for the native library and the camera: its identity; the first firmware is the main one.
 */
public class JWificamInfo {
    public static String getSerialNumber(int handle) {
        return JWificamSession.get(handle, "serial");
    }

    public static String getFirmwareVersion(int handle) {
        return VersionConverter.fromCode(Integer.parseInt(JWificamSession.get(handle, "firmware").split(",")[0]));
    }
}
