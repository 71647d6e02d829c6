package com.lannotix.wificam.core.jni;

import java.io.File;

/**
 * Stand-in for the native library and the camera: a card video plays in real time for its size
 * divided by the transfer rate, in seconds.
 */
public class JWificamVideoPlayback {
    private static double length(int handle) {
        String length = JWificamSession.get(handle, "video.length");
        return length == null ? -1 : Double.parseDouble(length);
    }

    public static boolean startVideoPlayback(int handle, String path, double time, boolean flag) {
        File video = JWificamPlayback.file(handle, path);
        if (!video.isFile()) {
            return false;
        }
        JWificamSession.set(handle, "video.length", (double) video.length() / JWificamSession.number(handle, "rate"));
        return seekVideo(handle, time);
    }

    public static boolean seekVideo(int handle, double time) {
        if (time < 0 || time > length(handle)) {
            return false;
        }
        JWificamSession.set(handle, "video.origin", System.currentTimeMillis() - (long) (time * 1000));
        return true;
    }

    public static double getVideoPosition(int handle) {
        String origin = JWificamSession.get(handle, "video.origin");
        return origin == null ? 0 : Math.min(length(handle), (System.currentTimeMillis() - Long.parseLong(origin)) / 1000.0);
    }

    public static boolean isVideoEnded(int handle) {
        return length(handle) >= 0 && getVideoPosition(handle) >= length(handle);
    }

    public static boolean isVideoPlaybackActive(int handle) {
        return length(handle) >= 0 && !isVideoEnded(handle);
    }

    public static boolean isVideoPaused(int handle) {
        return false; // nothing in the API pauses a video
    }
}
