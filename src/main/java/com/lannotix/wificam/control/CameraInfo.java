/*
 * Reads the camera's serial number and firmware version as strings from native code, using the
 * session handle given at construction.
 */
package com.lannotix.wificam.control;

import com.lannotix.wificam.core.jni.JWificamInfo;

public class CameraInfo {
    private int handle;

    CameraInfo(int handle) {
        this.handle = handle;
    }

    public String getSerialNumber() {
        return JWificamInfo.getSerialNumber(this.handle);
    }

    public String getFirmwareVersion() {
        return JWificamInfo.getFirmwareVersion(this.handle);
    }
}
