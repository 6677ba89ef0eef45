/*
 * Abstract serializable Response base carrying a companion and a static serializer delegate made
 * by LazyFactory in PUBLICATION mode. The int-argument constructors ignore their values: the
 * one-int form chains to the protected no-argument constructor, and the two-int form has an empty
 * body.
 */
package app.club15.watch.sync.account;

import lazy.LazyFactory;

import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

import messages.Response;

import serializers.SerializerInitializer;

import accountsync.WatchResponseCompanion;

@Serializable
public abstract class WatchResponse implements Response {
    public static final WatchResponseCompanion Companion = new WatchResponseCompanion();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(17));
    public WatchResponse(int marker) {
        this();
    }

    protected WatchResponse() {
    }

    public WatchResponse(int seen, int marker) {
    }
}
