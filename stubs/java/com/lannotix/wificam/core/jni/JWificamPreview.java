/*
 * Stores the codec and a frame counter per session; frame n is photo n mod count at n * 1,000,000
 * / fps microseconds, and getFrameBuffer takes the next frame.
 */
package com.lannotix.wificam.core.jni;

import com.lannotix.wificam.control.type.StreamParams;

import java.io.File;

/**
 * Stand-in for the native library and the camera: once started, the stream's frames are the
 * card's photos in turn, one frame time apart at the camera's frame rate.
 */
public class JWificamPreview {
    public static boolean startMediaStream(int handle, int codec, int mediaCallback, boolean flag) {
        JWificamSession.set(handle, "stream.codec", codec);
        JWificamSession.set(handle, "stream.frame", 0);
        return true;
    }

    public static boolean isPreviewing(int handle) {
        return JWificamSession.get(handle, "stream.codec") != null;
    }

    public static boolean isStreamAlive(int handle) {
        return isPreviewing(handle);
    }

    public static StreamParams getStreamParams(int handle) {
        String[] size = JWificamProperty.named(handle, "video_size")[1].split("x");
        return new StreamParams(JWificamSession.number(handle, "stream.codec"), Integer.parseInt(size[0]),
                Integer.parseInt(size[1]), JWificamSession.number(handle, "fps"));
    }

    public static String getPreviewFrame(int handle, byte[] buffer) {
        File[] photos = JWificamPlayback.files(handle, 1);
        if (!isPreviewing(handle) || photos.length == 0) {
            return "";
        }
        int frame = JWificamSession.number(handle, "stream.frame");
        int size = JWificamPlayback.copy(photos[frame % photos.length], buffer);
        if (size <= 0) {
            return "";
        }
        JWificamSession.set(handle, "stream.frame", frame + 1);
        return size + "," + frame * 1000000L / JWificamSession.number(handle, "fps");
    }

    public static String getFrameBuffer(int handle, byte[] buffer) {
        return getPreviewFrame(handle, buffer);
    }
}
