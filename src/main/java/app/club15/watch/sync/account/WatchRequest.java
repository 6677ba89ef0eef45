/*
 * Abstract serializable Request base carrying a companion and a static serializer delegate made by
 * LazyFactory in PUBLICATION mode. The int-argument constructors ignore their values: one chains
 * to the protected no-argument constructor, and the two-int form does nothing.
 */
package app.club15.watch.sync.account;

import lazy.LazyFactory;

import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

import messages.Request;

import serializers.SerializerInitializer;

import accountsync.WatchRequestCompanion;

@Serializable
public abstract class WatchRequest implements Request {
    public static final WatchRequestCompanion Companion = new WatchRequestCompanion();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(16));
    public WatchRequest(int marker) {
        this();
    }

    protected WatchRequest() {
    }

    public WatchRequest(int seen, int marker) {
    }
}
