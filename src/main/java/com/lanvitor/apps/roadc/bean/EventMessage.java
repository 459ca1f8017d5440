/*
 * Built only through the nested Builder: set code, flag and event in any order, then call create,
 * which copies the builder's current values into a new message. The builder can be reused; each
 * later create reflects whatever was set since, and messages already created keep the values they
 * had.
 */
package com.lanvitor.apps.roadc.bean;

/**
 * An event posted on the EventBus: receivers match on code and flag and read the event object.
 */
public class EventMessage {

    private int code;
    private String flag;
    private Object event;

    /**
     * Private, so Builder.create is the only way to get an instance.
     */
    private EventMessage(Builder builder) {
        this.code = builder.code;
        this.flag = builder.flag;
        this.event = builder.event;
    }

    public int getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public Object getEvent() {
        return event;
    }

    public static class Builder {

        /**
         * Unset values stay at 0 and null; for example, a message built without setCode has code 0
         * and getFlag returns null.
         */
        private int code;
        private String flag;
        private Object event;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public Builder setEvent(Object event) {
            this.event = event;
            return this;
        }

        public EventMessage create() {
            return new EventMessage(this);
        }
    }
}
