/*
 * Callback interface whose implementers receive an Event through onEvent.
 */
package com.lannotix.wificam.control;

import com.lannotix.wificam.control.type.Event;

public interface EventListener {
    void onEvent(Event event);
}
