/*
 * Reports through native code whether the camera state is ready, for the session handle given at
 * construction.
 */
package com.lannotix.wificam.control;

import com.lannotix.wificam.core.jni.JWificamState;

public class StateControl {
    private int handle;

    StateControl(int handle) {
        this.handle = handle;
    }

    public boolean isStateReady() {
        return JWificamState.isStateReady(this.handle);
    }
}
