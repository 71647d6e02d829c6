/*
 * Gives access to the camera's live preview through native calls keyed by the session handle.
 * Frames are pulled by the caller: getPreviewFrame and getFrameBuffer pass the caller's
 * FrameBuffer array to native code. They then copy the size and presentation time that native code
 * reports back into that buffer. startMediaStream passes the codec's numeric value and a callback
 * code from MediaCallbackConverter to native code, and getStreamParams and isStreamAlive report on
 * the stream.
 */
package com.lannotix.wificam.control;

import android.annotation.SuppressLint;

import com.lannotix.wificam.control.exception.InvalidBufferException;
import com.lannotix.wificam.control.type.CodecType;
import com.lannotix.wificam.control.type.FrameBuffer;
import com.lannotix.wificam.control.type.MediaCallback;
import com.lannotix.wificam.control.type.StreamParams;
import com.lannotix.wificam.core.Logger;
import com.lannotix.wificam.core.internal.convert.MediaCallbackConverter;
import com.lannotix.wificam.core.jni.JWificamPreview;
import com.lannotix.wificam.core.jni.data.FrameInfo;
import com.lannotix.wificam.core.jni.data.JniParser;

public class PreviewControl {
    private int handle;

    PreviewControl(int handle) {
        this.handle = handle;
    }

    public boolean isPreviewing() {
        return JWificamPreview.isPreviewing(this.handle);
    }

    @SuppressLint("SdCardPath")
    public boolean getPreviewFrame(FrameBuffer buffer) throws InvalidBufferException {
        boolean success = false;
        if (buffer == null || buffer.getBuffer() == null) {
            throw new InvalidBufferException();
        }
        // The array goes to native code, and JniParser decodes the encoded return value into a
        // data size and presentation time.
        FrameInfo info = JniParser.toFrameInfo(JWificamPreview.getPreviewFrame(this.handle, buffer.getBuffer()));
        if (info != null && 0 < info.getDataSize()) {
            buffer.setDataSize(info.getDataSize());
            buffer.setPresentationTime(info.getPresentationTime());
            success = true;
        }
        return success;
    }

    public boolean startMediaStream(CodecType codecType, MediaCallback mediaCallBack) {
        Logger.log("live555media", "start media stream");
        return JWificamPreview.startMediaStream(this.handle, codecType.getValue(), MediaCallbackConverter.toCode(mediaCallBack), false);
    }

    public StreamParams getStreamParams() {
        return JWificamPreview.getStreamParams(this.handle);
    }

    /**
     * Same null checks and result rules as getPreviewFrame, but reads through
     * JWificamPreview.getFrameBuffer instead.
     */
    public boolean getFrameBuffer(FrameBuffer buffer) throws InvalidBufferException {
        boolean success = false;
        if (buffer == null || buffer.getBuffer() == null) {
            throw new InvalidBufferException();
        }
        FrameInfo info = JniParser.toFrameInfo(JWificamPreview.getFrameBuffer(this.handle, buffer.getBuffer()));
        if (info != null && 0 < info.getDataSize()) {
            buffer.setDataSize(info.getDataSize());
            buffer.setPresentationTime(info.getPresentationTime());
            success = true;
        }
        return success;
    }

    public boolean isStreamAlive() {
        return JWificamPreview.isStreamAlive(this.handle);
    }
}
