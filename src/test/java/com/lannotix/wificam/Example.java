/*
 * Walks one session through the API in order and prints what it reads, asserting nothing, so a
 * failure shows only as an exception. It needs a reachable camera with at least one photo and one
 * video on its card, since get(0) on an empty list throws.
 */
package com.lannotix.wificam;

import com.lannotix.wificam.control.*;
import com.lannotix.wificam.control.type.*;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example, run with Robolectric as the Android host.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Session session = new Session();
        // The host comes from the wificam.ip system property, else 127.0.0.1.
        session.openSession(System.getProperty("wificam.ip", "127.0.0.1"), "example", "");
        CameraInfo info = session.getCameraInfo();
        System.out.println("camera: serial " + info.getSerialNumber() + ", firmware " + info.getFirmwareVersion());
        NetworkControl network = session.getNetworkControl();
        System.out.println("status: battery " + network.getBatteryLevel() + "%, ready " + network.isCameraReady());
        System.out.println("MAC address: " + network.getMacAddress());
        PlaybackControl playback = session.getPlaybackControl();
        for (FileType type : FileType.values()) {
            System.out.println(type + " files: " + playback.getFileList(type));
        }
        CameraFile photo = (CameraFile) playback.getFileList(FileType.PHOTO).get(0);
        System.out.println(photo + ": " + playback.getFileBuffer(photo).getDataSize() + " bytes, thumbnail "
                + playback.getThumbnail(photo).getDataSize() + " bytes");
        PreviewControl preview = session.getPreviewControl();
        preview.startMediaStream(CodecType.MJPEG, MediaCallback.NONE);
        StreamParams params = preview.getStreamParams();
        // 1 << 20 is 1,048,576 bytes, the most one frame can occupy in this buffer.
        FrameBuffer frame = new FrameBuffer(1 << 20);
        preview.getPreviewFrame(frame);
        System.out.println("stream: " + params.getWidth() + "x" + params.getHeight() + " at " + params.getFrameRate()
                + " fps, a frame of " + frame.getDataSize() + " bytes");
        PropertyControl properties = session.getPropertyControl();
        System.out.print("properties: ");
        for (Object id : properties.getPropertyList()) {
            // The result is discarded. SessionTest shows the argument-free getCurrentValue
            // reporting the property last named by id, so this call picks which value is printed
            // next.
            properties.isPropertyReadable((Integer) id);
            System.out.print(id + "=" + properties.getCurrentValue() + " ");
        }
        LinkedBlockingQueue<Event> events = new LinkedBlockingQueue<>();
        // The listener runs on the event thread; a LinkedBlockingQueue lets it add while this
        // thread polls.
        network.addEventListener(EventType.PROPERTY_CHANGED, events::add);
        properties.setPropertyValue(2, "1");
        // poll gives null after 3 s without an event, and the next line then throws
        // NullPointerException.
        Event event = events.poll(3, TimeUnit.SECONDS);
        System.out.println("\nevent: " + event.getType() + " of property " + event.getValue());
        VideoPlaybackControl video = session.getVideoPlaybackControl();
        video.startVideoPlayback((CameraFile) playback.getFileList(FileType.VIDEO).get(0));
        // Seeks to 1.0 s; getVideoPosition reports seconds too.
        video.seekVideo(1.0);
        System.out.println("video position after seeking: " + video.getVideoPosition() + " s");
        session.closeSession();
    }
}
