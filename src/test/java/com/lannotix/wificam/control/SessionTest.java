/*
 * Runs the session API against a camera described by a properties file and a card folder. Both are
 * rebuilt in a temporary folder before each test and found through the wificam.camera system
 * property. Events count only when delivered off the test thread, so every event check also proves
 * where delivery happens. After each test the session is closed and the shared event queue
 * drained.
 */
package com.lannotix.wificam.control;

import static org.junit.Assert.*;

import com.lannotix.wificam.control.exception.*;
import com.lannotix.wificam.control.type.*;
import com.lannotix.wificam.core.jni.JWificamSession;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Session session = new Session();
    private final LinkedBlockingQueue<Event> heard = new LinkedBlockingQueue<>();
    private final Thread testThread = Thread.currentThread();
    /**
     * An event dispatched synchronously on the calling thread is dropped here, so the following
     * poll times out and the test fails.
     */
    private final EventListener listener = event -> {
        if (Thread.currentThread() != testThread) {
            heard.add(event);
        }
    };
    private File card;

    @Before
    public void openSession() throws Exception {
        card = folder.newFolder("card");
        Files.write(new File(card, "a.jpg").toPath(), new byte[] {1, 2, 3});
        Files.write(new File(card, "b.jpg").toPath(), new byte[] {4, 5});
        Files.write(new File(card, "c.mp4").toPath(), new byte[4000]);
        File camera = folder.newFile("camera.properties");
        // 66051 is 0x010203 and 131073 is 0x020001, giving firmware 1.2.3 and 2.0.1. Property rows
        // are name;value;default;choices;writable, with property 4 read-only and no property 3.
        Files.write(camera.toPath(), List.of("serial=1234", "firmware=66051,131073", "battery=85", "zoom=2",
                "charging=true", "ready=true", "overheated=false", "recording=false", "rate=2000", "fps=25", "card=card",
                "property.1=video_size;1920x1080;1920x1080;1280x720|1920x1080;true",
                "property.2=exposure;0;0;-3..3;true", "property.4=temperature;31;31;0..90;false"));
        System.setProperty("wificam.camera", camera.getPath());
        assertTrue(session.openSession("127.0.0.1", "test", "key"));
    }

    @After
    public void closeSession() {
        session.closeSession();
        // getEvent takes no session, so the queue is shared: events left here would reach the next
        // test's listener.
        while (JWificamSession.getEvent() != null) {
            // drops this test's events that the stopped event thread left
        }
    }

    @Test
    public void opensAndClosesSession() throws Exception {
        assertTrue(session.isSessionOpen() && Session.isLibraryLoaded("wificam"));
        // An empty host makes openSession return false rather than throw.
        assertFalse(new Session().openSession("", "test", "key"));
        assertThrows(InvalidSessionException.class, () -> new Session().getCameraInfo());
        assertTrue(session.closeSession());
        assertThrows(InvalidSessionException.class, session::getNetworkControl);
    }

    @Test
    public void readsCameraInfoAndStatus() throws Exception {
        assertEquals("1234", session.getCameraInfo().getSerialNumber());
        assertEquals("1.2.3", session.getCameraInfo().getFirmwareVersion());
        NetworkControl network = session.getNetworkControl();
        assertEquals(List.of(1234, 2, 85), List.of(network.getSerialNumber(), network.getZoomLevel(), network.getBatteryLevel()));
        assertEquals(List.of("1.2.3", "2.0.1"), network.getFirmwareVersion());
        assertFalse(network.isRecording() || network.isStreaming() || network.isOverheated());
        assertTrue(network.isSdCardInserted() && network.isBatteryCharging() && network.isCameraReady());
        assertTrue(session.getStateControl().isStateReady());
        assertNull(network.getMacAddress()); // loopback has no ARP entry
    }

    @Test
    public void deliversEventsOnTheEventThread() throws Exception {
        NetworkControl network = session.getNetworkControl();
        network.addEventListener(EventType.PROPERTY_CHANGED, listener);
        assertThrows(AddListenerException.class, () -> network.addEventListener(EventType.PROPERTY_CHANGED, listener));
        // Exposure allows -3..3 and is writable, so "1" is accepted and the event's value is
        // property id 2.
        session.getPropertyControl().setPropertyValue(2, "1");
        // If nothing arrives within 3 s, poll gives null and getValue throws NullPointerException.
        assertEquals(2, heard.poll(3, TimeUnit.SECONDS).getValue());
        network.removeEventListener(EventType.PROPERTY_CHANGED, listener);
        assertThrows(RemoveListenerException.class, () -> network.removeEventListener(EventType.PROPERTY_CHANGED, listener));
        session.getPropertyControl().setPropertyValue(2, "2");
        // This covers only a 300 ms window: it shows that nothing was delivered in that time after
        // removal.
        assertNull(heard.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void reopenedAndRemainingSessionsHearEvents() throws Exception {
        // Reopening this Session, then opening and closing a second one, must leave this session's
        // listeners hearing events.
        session.closeSession();
        assertTrue(session.openSession("127.0.0.1", "test", "key"));
        Session other = new Session();
        assertTrue(other.openSession("127.0.0.1", "test", "key") && other.closeSession());
        session.getNetworkControl().addEventListener(EventType.PROPERTY_CHANGED, listener);
        session.getPropertyControl().setPropertyValue(1, "1280x720");
        assertEquals(1, heard.poll(3, TimeUnit.SECONDS).getValue());
        session.getNetworkControl().removeEventListener(EventType.PROPERTY_CHANGED, listener);
    }

    @Test
    public void streamsCardPhotosAsFrames() throws Exception {
        PreviewControl preview = session.getPreviewControl();
        FrameBuffer frame = new FrameBuffer(16);
        assertFalse(preview.getPreviewFrame(frame));
        assertThrows(InvalidBufferException.class, () -> preview.getPreviewFrame(null));
        assertTrue(preview.startMediaStream(CodecType.H264, MediaCallback.NONE));
        session.getPropertyControl().setPropertyValue(1, "1280x720");
        StreamParams params = preview.getStreamParams();
        // Codec 2 is CodecType.H264's value; 25 comes from fps in the camera file.
        assertEquals(List.of(2, 1280, 720, 25), List.of(params.getCodec(), params.getWidth(), params.getHeight(), params.getFrameRate()));
        // && evaluates left to right, so the 3-byte frame 0 (a.jpg) is checked before
        // getFrameBuffer fetches frame 1 (b.jpg).
        assertTrue(preview.getPreviewFrame(frame) && frame.getDataSize() == 3 && preview.getFrameBuffer(frame));
        // The buffer now starts 4, 5, 3, since b.jpg overwrote only two of a.jpg's bytes, so the
        // comparison stops at dataSize.
        assertArrayEquals(new byte[] {4, 5}, Arrays.copyOf(frame.getBuffer(), frame.getDataSize()));
        // Frame 1 at 25 fps: 1 * 1,000,000 / 25 = 40,000 microseconds.
        assertEquals(40000, frame.getPresentationTime());
    }

    @Test
    public void listsReadsAndSavesCardFiles() throws Exception {
        // 6 << 20 is 6,291,456 bytes; reading the file back must still give the full size.
        Files.write(new File(card, "big.jpg").toPath(), new byte[6 << 20]);
        PlaybackControl playback = session.getPlaybackControl();
        assertEquals("[a.jpg, b.jpg, big.jpg]", playback.getFileList(FileType.PHOTO).toString());
        // ALL counts the three photos plus c.mp4.
        assertEquals(List.of(4, 1), List.of(playback.getFileList(FileType.ALL).size(), playback.getFileList(FileType.VIDEO).size()));
        assertEquals(6 << 20, playback.getFileBuffer(new CameraFile("big.jpg")).getDataSize());
        assertEquals(3, playback.getFileBuffer(new CameraFile("a.jpg")).getDataSize());
        assertEquals(2, playback.getThumbnail(new CameraFile("b.jpg")).getDataSize());

        session.getNetworkControl().addEventListener(EventType.FILE_SAVED, listener);
        File saved = new File(folder.getRoot(), "saved.jpg");
        assertTrue(playback.startPlaybackFile(new CameraFile("a.jpg"), saved.getPath()));
        // FILE_SAVED carries the bytes written, 3 for a.jpg.
        assertEquals(3, heard.poll(3, TimeUnit.SECONDS).getValue());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(saved.toPath()));
        session.getNetworkControl().removeEventListener(EventType.FILE_SAVED, listener);

        File cancelled = new File(folder.getRoot(), "cancelled.mp4");
        // At rate=2000 the copy writes 201 bytes per 100 ms, so the 4000-byte c.mp4 takes about
        // two seconds and is still active here.
        assertTrue(playback.startPlaybackFile(new CameraFile("c.mp4"), cancelled.getPath()) && playback.isPlaybackActive());
        // Stopping interrupts the copy and waits for it, and the interrupted copy deletes its
        // partial file.
        assertTrue(playback.stopPlaybackFile(new CameraFile("c.mp4")));
        assertFalse(playback.isPlaybackActive() || cancelled.exists());
    }

    @Test
    public void playsAndSeeksCardVideo() throws Exception {
        VideoPlaybackControl video = session.getVideoPlaybackControl();
        assertThrows(InvalidFileException.class, () -> video.startVideoPlayback(null));
        assertTrue(video.startVideoPlayback(new CameraFile("c.mp4")));
        assertTrue(video.isVideoPlaybackActive() && video.getVideoPosition() < 1);
        assertTrue(video.seekVideo(1.5));
        assertEquals(1.5, video.getVideoPosition(), 0.2);
        assertFalse(video.seekVideo(5));
        assertTrue(video.seekVideo(2) && video.isVideoEnded());
    }

    @Test
    public void listsChecksAndSetsProperties() throws Exception {
        PropertyControl properties = session.getPropertyControl();
        assertEquals(List.of(1, 2, 4), properties.getPropertyList());
        // Only writable properties are available, so read-only property 4 is left out.
        assertEquals(List.of(1, 2), properties.getAvailableList());
        assertTrue(properties.isPropertySupported(4) && properties.isPropertyReadable(4) && properties.isPropertyAvailable(1));
        assertFalse(properties.isPropertyWritable(4) || properties.isPropertySupported(9));

        assertTrue(properties.setPropertyValue(1, "1280x720"));
        // Both getters take no id and read property 1, the one setPropertyValue named last.
        assertEquals(List.of("1280x720", "1920x1080"), List.of(properties.getCurrentValue(), properties.getDefaultValue()));
        assertEquals(List.of("1280x720", "1920x1080"), properties.getOptionList());
        // Each call is refused: 640x480 is not an option, property 4 is read-only, and 4 is above
        // exposure's maximum of 3. || stops at the first true, so all three run only because each
        // returns false.
        assertFalse(properties.setPropertyValue(1, "640x480") || properties.setPropertyValue(4, "40") || properties.setPropertyValue(2, "4"));
        // -3 is accepted because range bounds are inclusive.
        assertTrue(properties.setPropertyValue(2, "-3"));
        assertEquals(List.of("-3", "3"), properties.getRangeList());
        assertEquals(List.of(-3, 3), List.of(properties.getMinValue(), properties.getMaxValue()));
    }

    @Test
    public void convertsVideoSizes() {
        // A size string matching no VideoSize gives null, so Arrays.asList is used, since List.of
        // rejects nulls.
        assertEquals(Arrays.asList(VideoSize.VGA, VideoSize.UHD, null), Util.toVideoSizeList(List.of("640x480", "3840x2160", "1x1")));
        // 1280x720 maps to 1, HD's ordinal; an unknown size gives -1.
        assertEquals(List.of(1, -1), Util.toIntegerList(List.of("1280x720", "1x1")));
    }
}
