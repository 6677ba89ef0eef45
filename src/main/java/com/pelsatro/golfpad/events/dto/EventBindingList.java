package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Generated From:
 *   <pre>
 *
 * message EventBindingList{
 * repeated EventBinding eventBindings = 1;
 * optional bool stringify = 2;
 * }
 *   </pre>
 */
public class EventBindingList implements Serializable {

    // Tag field numbers.
    public static final int EVENT_BINDINGS_FIELD_NUMBER = 1;
    /**
     * These must match the field numbers in the message definition above.
     */
    public static final int STRINGIFY_FIELD_NUMBER = 2;

    // Field members.
    private Boolean stringify;
    /**
     * Starts empty and is only emptied in place by clearEventBindings, so it is never null.
     */
    private List<EventBinding> eventBindings = new ArrayList<>();

    // Use EventBindingList.newInstance()
    private EventBindingList() {}

    /**
     * Returns a new instance of this message type.
     * Use this method to construct new instances.
     */
    public static EventBindingList newInstance() {
        return new EventBindingList();
    }

    /**
     * repeated EventBinding eventBindings = 1;
     * @return A copy of this message's eventBindings list.
     */
    public List<EventBinding> getEventBindingsList() {
        // Returns a copy, so changes to it do not reach this message; edit through the add, set
        // and remove methods.
        return new ArrayList<>(eventBindings);
    }

    /**
     * repeated EventBinding eventBindings = 1;
     * @return A copy of this message's eventBindings list.
     */
    @Deprecated
    public List<EventBinding> getEventBindings() {
        // Same copy as getEventBindingsList; the int overload below returns a single element.
        return getEventBindingsList();
    }

    /**
     * repeated EventBinding eventBindings = 1;
     * @return The number of elements in eventBindings
     */
    public int getEventBindingsCount() {
        return eventBindings.size();
    }

    /**
     * repeated EventBinding eventBindings = 1;
     * @param i The index of the element to return.
     * @return The EventBinding at eventBindings(i).
     */
    public EventBinding getEventBindings(int i) {
        // Throws IndexOutOfBoundsException unless 0 <= i < getEventBindingsCount().
        return eventBindings.get(i);
    }

    /**
     * repeated EventBinding eventBindings = 1;
     * @param i The index to set the value at.
     * @param eventBindings The EventBindings to set.
     * @return This message.
     */
    public EventBindingList setEventBindings(int i, EventBinding eventBindings) {
        // Replaces an existing element; i must already be a valid index.
        this.eventBindings.set(i, eventBindings);
        return this;
    }

    /**
     * repeated EventBinding eventBindings = 1;
     * @param i The index to add the value at.
     * @param eventBindings The EventBindings to add.
     * @return This message.
     */
    public EventBindingList addEventBindings(int i, EventBinding eventBindings) {
        // i may equal the count, which appends; later elements shift up one place.
        this.eventBindings.add(i, eventBindings);
        return this;
    }

    /**
     * repeated EventBinding eventBindings = 1;
     * @param eventBindings The EventBindings to add.
     * @return This message.
     */
    public EventBindingList addEventBindings(EventBinding eventBindings) {
        this.eventBindings.add(eventBindings);
        return this;
    }

    /**
     * repeated EventBinding eventBindings = 1;
     * @param eventBindings The EventBindings to add.
     * @return This message.
     */
    public EventBindingList addAllEventBindings(Collection<EventBinding> eventBindings) {
        // A null collection throws NullPointerException; elements are appended in the collection's
        // iteration order.
        this.eventBindings.addAll(eventBindings);
        return this;
    }

    /**
     * repeated EventBinding eventBindings = 1;
     * @return This message.
     */
    public EventBindingList clearEventBindings() {
        this.eventBindings.clear();
        return this;
    }

    /**
     * repeated EventBinding eventBindings = 1;
     * @param i The index to remove at.
     * @return This message.
     */
    public EventBindingList removeEventBindings(int i) {
        // Removes by index, shifting later elements down one place.
        this.eventBindings.remove(i);
        return this;
    }

    /**
     * optional bool stringify = 2;
     * @return Whether the stringify field is set.
     */
    public boolean hasStringify() {
        return stringify != null;
    }

    /**
     * optional bool stringify = 2;
     * @return This message's stringify, if set, or false otherwise.
     */
    public boolean getStringify() {
        // Unset reads as false, same as an explicit false; check hasStringify to tell them apart.
        return hasStringify() ? stringify : false;
    }

    /**
     * optional bool stringify = 2;
     * @param stringify The stringify to set.
     * @return This message.
     */
    public EventBindingList setStringify(boolean stringify) {
        this.stringify = stringify;
        return this;
    }

    /**
     * optional bool stringify = 2;
     * @return This message.
     */
    public EventBindingList clearStringify() {
        this.stringify = null;
        return this;
    }


}
