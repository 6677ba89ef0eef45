/*
 * Abstract serializable Response base with a companion and a static serializer delegate created by
 * LazyFactory in PUBLICATION mode. Both int-argument constructors discard their values: the
 * one-int form chains to the protected no-argument constructor, and the two-int form has an empty
 * body.
 */
package app.club15.watch.sync.account;

import lazy.LazyFactory;

import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

import messages.Response;

import serializers.SerializerInitializer;

import accountsync.PhoneResponseCompanion;

@Serializable
public abstract class PhoneResponse implements Response {
    public static final PhoneResponseCompanion Companion = new PhoneResponseCompanion();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(9));
    public PhoneResponse(int marker) {
        this();
    }

    protected PhoneResponse() {
    }

    public PhoneResponse(int seen, int marker) {
    }
}
