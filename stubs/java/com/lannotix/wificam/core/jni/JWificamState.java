package com.lannotix.wificam.core.jni;

/**
 * Stand-in for the native library and the camera: ready while the camera is ready and not hot.
 */
public class JWificamState {
    public static boolean isStateReady(int handle) {
        return JWificamControl.isCameraReady(handle) && !JWificamControl.isOverheated(handle);
    }
}
