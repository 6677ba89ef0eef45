/*
 * Abstract serializable Request base that holds a companion and a static serializer delegate made
 * by LazyFactory in PUBLICATION mode. Both int-argument constructors ignore their values: the
 * one-int form chains to the protected no-argument constructor, and the two-int form does nothing.
 */
package app.club15.watch.sync.account;

import lazy.LazyFactory;

import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

import messages.Request;

import serializers.SerializerInitializer;

import accountsync.PhoneRequestCompanion;

@Serializable
public abstract class PhoneRequest implements Request {
    public static final PhoneRequestCompanion Companion = new PhoneRequestCompanion();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(8));
    public PhoneRequest(int marker) {
        this();
    }

    protected PhoneRequest() {
    }

    public PhoneRequest(int seen, int marker) {
    }
}
