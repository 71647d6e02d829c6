/*
 * Opens and closes one native camera session and hands out per-feature control objects built on
 * its handle. A positive handle marks the session as open; each getter checks this and throws
 * InvalidSessionException otherwise. A static count of open sessions across all Session objects
 * decides the lifetime of the single shared EventThread. An open starts a new thread when none is
 * running, and the close that brings the count to zero stops and joins it. openSession also
 * publishes that thread to NetworkControl, so listeners registered there reach it.
 */
package com.lannotix.wificam.control;

import com.lannotix.wificam.control.exception.InvalidSessionException;
import com.lannotix.wificam.core.internal.EventThread;
import com.lannotix.wificam.core.jni.JWificamSession;

public class Session {
    /**
     * Shared by all sessions; replaced by a fresh thread when an open finds it missing or
     * finished.
     */
    private static EventThread eventThread;
    /**
     * Counts sessions opened and not yet closed across all instances; reaching zero on close stops
     * the event thread.
     */
    private static int openSessions;
    private CameraInfo cameraInfo;
    private ModeControl modeControl;
    private NetworkControl networkControl;
    private PlaybackControl playbackControl;
    private PreviewControl previewControl;
    private PropertyControl propertyControl;
    /**
     * Zero or negative means no session is open; closeSession resets it to zero.
     */
    private int sessionHandle;
    private StateControl stateControl;
    private VideoPlaybackControl videoPlaybackControl;

    private void checkConnected() throws InvalidSessionException {
        if (this.sessionHandle <= 0) {
            throw new InvalidSessionException();
        }
    }

    public static boolean isLibraryLoaded(String name) {
        return JWificamSession.isLibraryLoaded(name);
    }

    private static void initEventThread() {
        eventThread = new EventThread();
        // The stop flag is cleared before start, so the new thread begins unstopped.
        eventThread.setStopped(false);
        eventThread.start();
    }

    /**
     * Calling this again on an open session returns true without reconnecting, ignoring the new
     * arguments. On failure the non-positive handle is kept, the counter is unchanged and no
     * controls are built.
     */
    public boolean openSession(String cameraIp, String clientInfo, String clientKey) {
        if (this.sessionHandle > 0) {
            return true;
        }
        this.sessionHandle = JWificamSession.openSession(cameraIp, clientInfo, clientKey);
        if (this.sessionHandle <= 0) {
            return false;
        }
        openSessions++;
        // A new event thread replaces one that closeSession stopped, so later sessions get events.
        if (eventThread == null || !eventThread.isAlive()) {
            initEventThread();
        }
        // Set on every successful open, so NetworkControl refers to the thread this open started
        // or found alive.
        NetworkControl.eventThread = eventThread;
        this.cameraInfo = new CameraInfo(this.sessionHandle);
        this.stateControl = new StateControl(this.sessionHandle);
        this.previewControl = new PreviewControl(this.sessionHandle);
        this.networkControl = new NetworkControl(this.sessionHandle, cameraIp);
        this.playbackControl = new PlaybackControl(this.sessionHandle);
        this.propertyControl = new PropertyControl(this.sessionHandle);
        this.modeControl = new ModeControl(this.sessionHandle);
        this.videoPlaybackControl = new VideoPlaybackControl(this.sessionHandle);
        return true;
    }

    /**
     * Closing a session that was never opened or is already closed returns true without a native
     * call. Controls obtained earlier still hold the old handle after close.
     */
    public boolean closeSession() {
        if (this.sessionHandle <= 0) {
            return true;
        }
        // The last open session stops and joins the event thread before closing the native session
        // so no callback runs against a closed handle.
        if (--openSessions == 0) {
            eventThread.setStopped(true);
            try {
                eventThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The native result is returned, but the handle is reset to zero either way, so a failed
        // close still marks this session closed.
        boolean result = JWificamSession.closeSession(this.sessionHandle);
        this.sessionHandle = 0;
        return result;
    }

    /**
     * Unlike the getters, this also asks native code whether the handle is still open.
     */
    public boolean isSessionOpen() throws InvalidSessionException {
        checkConnected();
        return JWificamSession.isSessionOpen(this.sessionHandle);
    }

    public CameraInfo getCameraInfo() throws InvalidSessionException {
        checkConnected();
        return this.cameraInfo;
    }

    public StateControl getStateControl() throws InvalidSessionException {
        checkConnected();
        return this.stateControl;
    }

    public PreviewControl getPreviewControl() throws InvalidSessionException {
        checkConnected();
        return this.previewControl;
    }

    public NetworkControl getNetworkControl() throws InvalidSessionException {
        checkConnected();
        return this.networkControl;
    }

    public PropertyControl getPropertyControl() throws InvalidSessionException {
        checkConnected();
        return this.propertyControl;
    }

    public PlaybackControl getPlaybackControl() throws InvalidSessionException {
        checkConnected();
        return this.playbackControl;
    }

    public VideoPlaybackControl getVideoPlaybackControl() throws InvalidSessionException {
        checkConnected();
        return this.videoPlaybackControl;
    }
}
