package com.lannotix.wificam.control.type;

/**
 * PROPERTY_CHANGED carries the property id as its value, FILE_SAVED the bytes written.
 */
public enum EventType {
    PROPERTY_CHANGED,
    FILE_SAVED
}
