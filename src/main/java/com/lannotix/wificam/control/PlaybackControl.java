/*
 * Lists, fetches and plays back files stored on the camera through native playback calls keyed by
 * the session handle. Before each native call, FileConverter turns the CameraFile into a
 * camera-side path string. File data and thumbnails are copied into FrameBuffer byte arrays, and
 * each buffer's data size is set from the native return value.
 */
package com.lannotix.wificam.control;

import com.lannotix.wificam.control.exception.BufferTooSmallException;
import com.lannotix.wificam.control.type.CameraFile;
import com.lannotix.wificam.control.type.FileType;
import com.lannotix.wificam.control.type.FrameBuffer;
import com.lannotix.wificam.core.Logger;
import com.lannotix.wificam.core.internal.convert.FileConverter;
import com.lannotix.wificam.core.jni.JWificamPlayback;

import java.util.List;

public class PlaybackControl {
    private int handle;

    PlaybackControl(int handle) {
        this.handle = handle;
    }

    /**
     * Starts with a 5 MiB buffer (5242880 bytes), and each time native code reports it too small,
     * retries with 1 MiB more: a 6.5 MB file fails at 5 MiB and at 6 MiB, then succeeds at 7 MiB
     * (7340032 bytes).
     */
    public FrameBuffer getFileBuffer(CameraFile file) {
        int bufferLength = 5242880;
        FrameBuffer fileBuffer = new FrameBuffer(bufferLength);
        String filePath = FileConverter.toFilePath(file);
        while (true) {
            try {
                fileBuffer.setDataSize(JWificamPlayback.getFileBuffer(this.handle, filePath, fileBuffer.getBuffer()));
                break;
            } catch (BufferTooSmallException e) {
                // grow the buffer by 1 MiB and try again
                bufferLength += 1048576;
                fileBuffer = new FrameBuffer(bufferLength);
            }
        }
        return fileBuffer;
    }

    public List getFileList(FileType fileType) {
        String filesStr = JWificamPlayback.getFileList(this.handle, FileConverter.toFileTypeCode(fileType));
        // The raw list string is logged under the playback tag before FileConverter parses it into
        // the returned list.
        Logger.log("playback", "filesStr: " + filesStr);
        return FileConverter.parseFileList(filesStr);
    }

    public boolean isPlaybackActive() {
        return JWificamPlayback.isPlaybackActive(this.handle);
    }

    public boolean startPlaybackFile(CameraFile file, String saveName) {
        return JWificamPlayback.startPlaybackFile(this.handle, FileConverter.toFilePath(file), saveName);
    }

    public boolean stopPlaybackFile(CameraFile file) {
        return JWificamPlayback.stopPlaybackFile(this.handle, FileConverter.toFilePath(file));
    }

    public FrameBuffer getThumbnail(CameraFile file) {
        // Thumbnails use one fixed 512 KiB buffer (524288 bytes) with no retry, unlike
        // getFileBuffer.
        FrameBuffer buffer = new FrameBuffer(524288);
        buffer.setDataSize(JWificamPlayback.getThumbnail(this.handle, FileConverter.toFilePath(file), buffer.getBuffer()));
        return buffer;
    }
}
