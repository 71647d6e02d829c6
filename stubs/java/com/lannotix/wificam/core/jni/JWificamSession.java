package com.lannotix.wificam.core.jni;

import com.lannotix.wificam.control.type.Event;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the native library and the camera behind it. Each session reads the camera's state
 * from the properties file named by the system property wificam.camera (default
 * stubs/camera.properties) and keeps it in memory; the card is a folder beside that file.
 */
public class JWificamSession {
    private static final Map<Integer, Properties> cameras = new ConcurrentHashMap<>();
    private static final Queue<Event> events = new ConcurrentLinkedQueue<>();
    private static int lastHandle;

    public static boolean isLibraryLoaded(String name) {
        return "wificam".equals(name);
    }

    public static synchronized int openSession(String cameraIp, String clientInfo, String clientKey) {
        if (cameraIp == null || cameraIp.isEmpty()) {
            return 0;
        }
        File file = new File(System.getProperty("wificam.camera", "stubs/camera.properties"));
        Properties camera = new Properties();
        try (Reader reader = new FileReader(file)) {
            camera.load(reader);
        } catch (IOException e) {
            return 0;
        }
        camera.setProperty("card", file.toPath().resolveSibling(camera.getProperty("card")).toString());
        cameras.put(++lastHandle, camera);
        return lastHandle;
    }

    public static boolean closeSession(int handle) {
        return cameras.remove(handle) != null;
    }

    public static boolean isSessionOpen(int handle) {
        return cameras.containsKey(handle);
    }

    public static Event getEvent() {
        return events.poll();
    }

    static void queue(Event event) {
        events.add(event);
    }

    static String get(int handle, String key) {
        return cameras.get(handle).getProperty(key);
    }

    static Set<String> keys(int handle) {
        return cameras.get(handle).stringPropertyNames();
    }

    static void set(int handle, String key, Object value) {
        cameras.get(handle).setProperty(key, String.valueOf(value));
    }

    static int number(int handle, String key) {
        return Integer.decode(get(handle, key));
    }

    static boolean flag(int handle, String key) {
        return Boolean.parseBoolean(get(handle, key));
    }
}
