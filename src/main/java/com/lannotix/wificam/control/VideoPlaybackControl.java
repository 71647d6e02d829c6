/*
 * Plays, seeks and reports on video files stored on the camera through native calls keyed by the
 * session handle. Playback starts from a CameraFile converted to its camera path, and positions
 * and seek targets are passed as doubles.
 */
package com.lannotix.wificam.control;

import com.lannotix.wificam.control.exception.InvalidFileException;
import com.lannotix.wificam.control.type.CameraFile;
import com.lannotix.wificam.core.internal.convert.FileConverter;
import com.lannotix.wificam.core.jni.JWificamVideoPlayback;

public class VideoPlaybackControl {
    private int handle;

    /**
     * Public, unlike the other controls' constructors, so it can be built outside Session from any
     * handle.
     */
    public VideoPlaybackControl(int handle) {
        this.handle = handle;
    }

    public boolean seekVideo(double time) {
        return JWificamVideoPlayback.seekVideo(this.handle, time);
    }

    /**
     * Throws InvalidFileException for a null file before any native call; otherwise the path comes
     * from FileConverter, and the fixed 0 and false arguments are passed on unchanged.
     */
    public boolean startVideoPlayback(CameraFile fileInfo) throws InvalidFileException {
        if (fileInfo == null) {
            throw new InvalidFileException();
        }
        return JWificamVideoPlayback.startVideoPlayback(this.handle, FileConverter.toFilePath(fileInfo), 0, false);
    }

    public boolean isVideoPaused() {
        return JWificamVideoPlayback.isVideoPaused(this.handle);
    }

    public boolean isVideoEnded() {
        return JWificamVideoPlayback.isVideoEnded(this.handle);
    }

    public double getVideoPosition() {
        return JWificamVideoPlayback.getVideoPosition(this.handle);
    }

    public boolean isVideoPlaybackActive() {
        return JWificamVideoPlayback.isVideoPlaybackActive(this.handle);
    }
}
