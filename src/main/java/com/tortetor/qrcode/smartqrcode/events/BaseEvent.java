/*
 * Holds the EventType given at construction, read back through getType.
 */
package com.tortetor.qrcode.smartqrcode.events;

public abstract class BaseEvent {

    private final EventType type;

    public BaseEvent(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }

}
