/*
 * Reports camera status and identity through native calls keyed by the session handle, and
 * registers event listeners on a static event thread that Session assigns when a session opens.
 * The MAC address does not come from the camera: it is read from this device's own ARP table by
 * finding the line for the camera's IP. Firmware versions arrive from native code as encoded codes
 * and are converted one by one.
 */
package com.lannotix.wificam.control;

import com.lannotix.wificam.control.exception.AddListenerException;
import com.lannotix.wificam.control.exception.RemoveListenerException;
import com.lannotix.wificam.control.type.EventType;
import com.lannotix.wificam.core.internal.EventThread;
import com.lannotix.wificam.core.internal.convert.VersionConverter;
import com.lannotix.wificam.core.jni.JWificamControl;
import com.lannotix.wificam.core.jni.data.JniParser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class NetworkControl {
    private int cameraHandle;
    /**
     * IP the session was opened with, used only to find the camera's ARP entry.
     */
    private String cameraIp;
    /**
     * Shared by all instances and set by Session.openSession before it constructs any
     * NetworkControl.
     */
    protected static EventThread eventThread;

    NetworkControl(int cameraHandle, String cameraIp) {
        this.cameraHandle = cameraHandle;
        this.cameraIp = cameraIp;
    }

    // Returns the first /proc/net/arp line for the given IP, or null if there is none.
    private String lookupArpLine(String ip) {
        BufferedReader bufferedReader = null;
        String arpLine = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));
            while ((arpLine = bufferedReader.readLine()) != null) {
                if (arpLine.startsWith(ip + " ")) {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return arpLine;
    }

    /**
     * Returns true whenever addListener returns normally; the same holds for removeEventListener.
     */
    public boolean addEventListener(EventType eventType, EventListener eventListener) throws AddListenerException {
        eventThread.addListener(eventType, eventListener);
        return true;
    }

    public boolean removeEventListener(EventType eventType, EventListener eventListener) throws RemoveListenerException {
        eventThread.removeListener(eventType, eventListener);
        return true;
    }

    public int getSerialNumber() {
        return JWificamControl.getSerialNumber(this.cameraHandle);
    }

    /**
     * JniParser decodes the native result into integers, and each is mapped through
     * VersionConverter.fromCode in turn, so the result keeps the native order.
     */
    public List getFirmwareVersion() {
        List<Integer> versionValue = JniParser.toIntList(JWificamControl.getFirmwareVersion(this.cameraHandle));
        List versionString = new LinkedList();
        for (Integer value : versionValue) {
            versionString.add(VersionConverter.fromCode(value));
        }
        return versionString;
    }

    /**
     * Returns null when the ARP table has no line for the camera IP.
     */
    public String getMacAddress() {
        String mac = null;
        String arpLine = lookupArpLine(this.cameraIp);
        if (arpLine != null) {
            // the hardware address is the fourth column of an ARP entry
            String[] arpInfos = arpLine.split("\\s+");
            if (arpInfos.length >= 3) {
                mac = arpInfos[3];
            }
        }
        return mac;
    }

    /**
     * This and the remaining status getters forward to JWificamControl with the session handle and
     * return its value unchanged.
     */
    public boolean isRecording() {
        return JWificamControl.isRecording(this.cameraHandle);
    }

    public int getZoomLevel() {
        return JWificamControl.getZoomLevel(this.cameraHandle);
    }

    public int getBatteryLevel() {
        return JWificamControl.getBatteryLevel(this.cameraHandle);
    }

    public boolean isStreaming() {
        return JWificamControl.isStreaming(this.cameraHandle);
    }

    public boolean isSdCardInserted() {
        return JWificamControl.isSdCardInserted(this.cameraHandle);
    }

    public boolean isBatteryCharging() {
        return JWificamControl.isBatteryCharging(this.cameraHandle);
    }

    public boolean isCameraReady() {
        return JWificamControl.isCameraReady(this.cameraHandle);
    }

    public boolean isOverheated() {
        return JWificamControl.isOverheated(this.cameraHandle);
    }
}
