/*
 * Platform-neutral analytics front. Subclasses supply user properties, event builders and the name
 * text for each Event, and make turns an Event into a builder whose log call records it.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.utils.serialization.SaveArchive;

public abstract class AnalyticsCommon extends ContextObjectCommon {

    public interface EventMaker extends SaveArchive.Mixin<EventMaker>{
        EventMaker putString(Param key, String value);
        void log();
    }

    protected AnalyticsCommon() {
    }

    public abstract void setUserProperty(String key, String value);
    public abstract EventMaker makeEvent(String eventName);

    /**
     * Event names come from the subclass's getString, so each platform can map the same Event to
     * its own name.
     */
    public EventMaker make(Event event) {
        return makeEvent(getString(event));
    }

    protected abstract String getString(Event event);

    public static enum Param {
        ITEM_ID,
        CONTENT,
        CONTENT_TYPE,
        LEVEL_NAME,
        METHOD,
        GROUP_ID
    }

    public static enum Event {
        LEVEL_START,
        SHARE
    }
}
