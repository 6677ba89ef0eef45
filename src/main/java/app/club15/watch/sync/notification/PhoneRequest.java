/*
 * Abstract serializable Request base whose companion and static serializer delegate come from
 * SerializerProvider through LazyFactory in PUBLICATION mode. Both int-argument constructors
 * ignore their values: the one-int form chains to the protected no-argument constructor, and the
 * two-int form does nothing at all.
 */
package app.club15.watch.sync.notification;

import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

import lazy.LazyFactory;

import messages.Request;

import syncmessages.NotificationPhoneRequestCompanion;
import syncmessages.SerializerProvider;

@Serializable
public abstract class PhoneRequest implements Request {
    public static final NotificationPhoneRequestCompanion Companion = new NotificationPhoneRequestCompanion();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(0));
    public PhoneRequest(int marker) {
        this();
    }

    protected PhoneRequest() {
    }

    public PhoneRequest(int seen, int marker) {
    }
}
