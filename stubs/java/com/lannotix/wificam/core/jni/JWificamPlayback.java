/*
 * Lists files sorted by name, picking the TYPES pattern by file-type code. A read error makes copy
 * give 0, and getThumbnail returns the whole file. Each playback writes rate/10 + 1 bytes per 100
 * ms on its own thread and queues FILE_SAVED with the size. It deletes the partial file on
 * interrupt and allows one transfer per handle and path.
 */
package com.lannotix.wificam.core.jni;

import com.lannotix.wificam.control.exception.BufferTooSmallException;
import com.lannotix.wificam.control.type.Event;
import com.lannotix.wificam.control.type.EventType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native library and the camera: the card is a folder, its .jpg files photos and
 * its .mp4 files videos; a playback copies a file to its save name at the camera's transfer rate.
 */
public class JWificamPlayback {
    private static final String[] TYPES = {"jpg|mp4", "jpg", "mp4"};
    private static final Map<String, Thread> transfers = new ConcurrentHashMap<>();

    static File file(int handle, String path) {
        return new File(JWificamSession.get(handle, "card"), path);
    }

    static File[] files(int handle, int fileType) {
        File[] files = new File(JWificamSession.get(handle, "card")).listFiles(file -> file.getName().matches(".*\\.(" + TYPES[fileType] + ")"));
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        return files;
    }

    /**
     * Copies the file into the array and gives its size, or -1 when it does not fit.
     */
    static int copy(File file, byte[] buffer) {
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            if (data.length > buffer.length) {
                return -1;
            }
            System.arraycopy(data, 0, buffer, 0, data.length);
            return data.length;
        } catch (IOException e) {
            return 0;
        }
    }

    public static String getFileList(int handle, int fileType) {
        StringJoiner names = new StringJoiner(",");
        for (File file : files(handle, fileType)) {
            names.add(file.getName());
        }
        return names.toString();
    }

    public static int getFileBuffer(int handle, String path, byte[] buffer) throws BufferTooSmallException {
        int size = copy(file(handle, path), buffer);
        if (size < 0) {
            throw new BufferTooSmallException();
        }
        return size;
    }

    public static int getThumbnail(int handle, String path, byte[] buffer) {
        return Math.max(0, copy(file(handle, path), buffer));
    }

    public static boolean startPlaybackFile(int handle, String path, String saveName) {
        File source = file(handle, path);
        int bytesPerTick = JWificamSession.number(handle, "rate") / 10 + 1;
        String key = handle + ":" + path;
        if (!source.isFile() || transfers.containsKey(key)) {
            return false;
        }
        Thread transfer = new Thread(() -> {
            try (OutputStream out = new FileOutputStream(saveName)) {
                byte[] data = Files.readAllBytes(source.toPath());
                for (int written = 0; written < data.length; written += bytesPerTick) {
                    out.write(data, written, Math.min(bytesPerTick, data.length - written));
                    Thread.sleep(100);
                }
                JWificamSession.queue(new Event(EventType.FILE_SAVED, data.length));
            } catch (IOException | InterruptedException e) {
                new File(saveName).delete();
            } finally {
                transfers.remove(key);
            }
        });
        transfers.put(key, transfer);
        transfer.start();
        return true;
    }

    public static boolean isPlaybackActive(int handle) {
        return transfers.keySet().stream().anyMatch(key -> key.startsWith(handle + ":"));
    }

    public static boolean stopPlaybackFile(int handle, String path) {
        Thread transfer = transfers.get(handle + ":" + path);
        if (transfer == null) {
            return false;
        }
        transfer.interrupt();
        try {
            transfer.join();
        } catch (InterruptedException e) {
            return false;
        }
        return true;
    }
}
