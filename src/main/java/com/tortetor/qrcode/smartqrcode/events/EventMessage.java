/*
 * Wraps an EventType, optionally with an entity id, for the default EventBus; the private
 * constructor leaves post and postWithId as the only ways to create and send one.
 */
package com.tortetor.qrcode.smartqrcode.events;

import org.greenrobot.eventbus.EventBus;

public class EventMessage extends BaseEvent {

    private EventMessage(EventType type) {
        super(type);
    }

    /**
     * Null unless the message was sent by postWithId.
     */
    private Long entityId;

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public static void post(EventType type) {
        EventBus.getDefault().post(new EventMessage(type));
    }

    public static void postWithId(EventType type, Long entityId) {
        EventMessage eventMessage = new EventMessage(type);
        eventMessage.setEntityId(entityId);
        EventBus.getDefault().post(eventMessage);
    }

}
