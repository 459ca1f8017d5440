package com.lanvitor.android.sdk.mobstat.lib.entry;

/**
 * One tracked event: its id, the id of the event before it, its attributes as a JSON object string
 * and the user it belongs to.
 */
public class EventEntry {

    private final String eventId;
    private final String preEventId;
    private String attributes;
    private final String userTag;

    public EventEntry(String eventId, String preEventId, String attributes, String userTag) {
        this.eventId = eventId;
        this.preEventId = preEventId;
        this.attributes = attributes;
        this.userTag = userTag;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPreEventId() {
        return preEventId;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public String getUserTag() {
        return userTag;
    }

    @Override
    public String toString() {
        return "EventEntry{" + eventId + ", pre=" + preEventId + ", user=" + userTag + ", " + attributes + "}";
    }
}
