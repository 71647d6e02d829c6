/*
 * Each event type gets its listener set up front, so lookups never miss for a non-null type. The
 * sets are concurrent key sets, so other threads can add or remove listeners while run iterates
 * them. The loop polls without blocking and sleeps 5 ms when nothing is pending.
 */
package com.lannotix.wificam.core.internal;

import com.lannotix.wificam.control.EventListener;
import com.lannotix.wificam.control.exception.AddListenerException;
import com.lannotix.wificam.control.exception.RemoveListenerException;
import com.lannotix.wificam.control.type.Event;
import com.lannotix.wificam.control.type.EventType;
import com.lannotix.wificam.core.jni.JWificamSession;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Takes the native side's events until stopped and hands each to the listeners added for its
 * type, on this thread.
 */
public class EventThread extends Thread {
    /**
     * Read once per loop, so a stop from another thread takes effect only after the current
     * dispatch or sleep.
     */
    private volatile boolean stopped;
    private final Map<EventType, Set<EventListener>> listeners = new EnumMap<>(EventType.class);

    public EventThread() {
        for (EventType type : EventType.values()) {
            this.listeners.put(type, ConcurrentHashMap.newKeySet());
        }
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void addListener(EventType eventType, EventListener listener) throws AddListenerException {
        // The null check comes first because a concurrent key set rejects null with
        // NullPointerException; a duplicate makes add return false.
        if (listener == null || !this.listeners.get(eventType).add(listener)) {
            throw new AddListenerException();
        }
    }

    public void removeListener(EventType eventType, EventListener listener) throws RemoveListenerException {
        if (!this.listeners.get(eventType).remove(listener)) {
            throw new RemoveListenerException();
        }
    }

    @Override
    public void run() {
        while (!this.stopped) {
            Event event = JWificamSession.getEvent();
            if (event == null) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep also ends the thread, leaving stopped
                    // unchanged.
                    return;
                }
            } else {
                for (EventListener listener : this.listeners.get(event.getType())) {
                    listener.onEvent(event);
                }
            }
        }
    }
}
