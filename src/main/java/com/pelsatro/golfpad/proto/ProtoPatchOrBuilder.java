/*
 * Read-only view of a patch message as an indexed list of ProtoPatchItem entries, giving the whole
 * list, one item and the count.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ProtoPatchOrBuilder extends
        // @@protoc_insertion_point(interface_extends:ProtoPatch)
        MessageLiteOrBuilder {

    List<ProtoPatchItem>
    getPatchItemsList();

    ProtoPatchItem getPatchItems(int index);

    int getPatchItemsCount();

}
