/*
 * Pairs an event type with one int value, fixed at construction, whose meaning depends on the
 * type.
 */
package com.lannotix.wificam.control.type;

public class Event {
    private EventType type;
    private int value;

    public Event(EventType type, int value) {
        this.type = type;
        this.value = value;
    }

    public EventType getType() {
        return this.type;
    }

    public int getValue() {
        return this.value;
    }
}
