package com.lannotix.wificam.control;

import com.lannotix.wificam.core.jni.JWificamInfo;

/**
 * Field name aside, the value passed in by Session is the session handle.
 */
public class CameraInfo {
    private int model;

    CameraInfo(int model) {
        this.model = model;
    }

    public String getSerialNumber() {
        return JWificamInfo.getSerialNumber(this.model);
    }

    public String getFirmwareVersion() {
        return JWificamInfo.getFirmwareVersion(this.model);
    }
}
