package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by PropertyList and its Builder; the Builder hands out an unmodifiable
 * list.
 */
public interface PropertyListOrBuilder extends MessageLiteOrBuilder {

    /**
     * <code>repeated .Property property = 1;</code>
     */
    List<Property> getPropertyList();

    /**
     * <code>repeated .Property property = 1;</code>
     */
    Property getProperty(int index);

    /**
     * <code>repeated .Property property = 1;</code>
     */
    int getPropertyCount();

}
