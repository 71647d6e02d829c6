/*
 * Reads each status from the session's stored camera values; a card counts as inserted when its
 * folder exists.
 */
package com.lannotix.wificam.core.jni;

import java.io.File;

/**
 * Stand-in for the native library and the camera: the camera's status from its state.
 */
public class JWificamControl {
    public static int getSerialNumber(int handle) {
        return JWificamSession.number(handle, "serial");
    }

    public static String getFirmwareVersion(int handle) {
        return JWificamSession.get(handle, "firmware");
    }

    public static boolean isRecording(int handle) {
        return JWificamSession.flag(handle, "recording");
    }

    public static int getZoomLevel(int handle) {
        return JWificamSession.number(handle, "zoom");
    }

    public static int getBatteryLevel(int handle) {
        return JWificamSession.number(handle, "battery");
    }

    public static boolean isStreaming(int handle) {
        return JWificamPreview.isPreviewing(handle);
    }

    public static boolean isSdCardInserted(int handle) {
        return new File(JWificamSession.get(handle, "card")).isDirectory();
    }

    public static boolean isBatteryCharging(int handle) {
        return JWificamSession.flag(handle, "charging");
    }

    public static boolean isCameraReady(int handle) {
        return JWificamSession.flag(handle, "ready");
    }

    public static boolean isOverheated(int handle) {
        return JWificamSession.flag(handle, "overheated");
    }
}
