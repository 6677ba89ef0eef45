/*
 * Adds shortcuts that each reach one service through a ContextMixinCommonGen getter and make a
 * single call on it, so they follow whichever delegate the implementer supplies.
 * ContextMixinCommon overrides getContextMixinCommonDelegate, and ContextMixinEngineLite overrides
 * getLiveRoundService, getRoundManager and getShell; every shortcut built on those getters picks
 * up the overrides. None of the shortcuts checks its service for null or caches a result.
 */
package com.pelsatro.golfpad.context;

import com.pelsatro.golfpad.events.EventRoundServiceCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.RequestContext;
import com.pelsatro.golfpad.setup.ClientRpc;
import com.pelsatro.golfpad.setup.LogStreamCommon;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.serialization.Archive;
import com.google.protobuf.MessageLite;

/**
 * Context interface mixin for methods to be overridden either by ContextMixinEngine
 * or ContextMixinCommon.
 */
public interface ContextMixinDispatch extends ContextMixinCommonGen {
    /** Call getSignalBus().send(). */
    default void sendSignal(Object signal) {
        getSignalBus().send(signal);
    }

    /** Send the signal encoded in the builder; unsupported unless overridden. */
    default void sendSignal(MessageLite.Builder msgBuilder) {
        // The builder is never read or built here; the call ends in Assert.unsupported(), so an
        // implementer that sends protobuf signals needs its own override.
        Assert.unsupported();
    }

    default boolean isPremium() {
        return getLicenseManager().isPremium();
    }

    default boolean isLoggedIn() {
        return getLoginHelper().isLoggedIn();
    }

    default Units getUnits() {
        return getPrefs().getUnits();
    }

    /** Shortcut to getInstallContext().getInstallId(). */
    default String getInstallId() {
        return getInstallContext().getInstallId();
    }

    /** Shortcut to getContactManager().getSelfContact(). */
    default Contact getSelfContact() {
        return getContactManager().getSelfContact();
    }

    /** Shortcut to getShell().isRunningOnWearable(). */
    default boolean isRunningOnWearable() {
        return getShell().isRunningOnWearable();
    }

    /** Shortcut to getShell().getLogStream(). */
    default LogStreamCommon getLogStream() {
        return getShell().getLogStream();
    }

    default RequestContext getRequestContext() {
        return getUsageTracker().getRequestContext();
    }

    /** Shortcut to getRoundManager().getLiveRoundService(). */
    default LiveRoundService getLiveRoundService() {
        return getRoundManager().getLiveRoundService();
    }

    /** Shortcut to getRoundManager().getCurrentRoundService(). */
    default RoundService getCurrentRoundService() {
        return getRoundManager().getCurrentRoundService();
    }

    /** Shortcut to getRoundManager().getEventRoundService(). */
    default EventRoundServiceCommon getEventRoundService() {
        return getRoundManager().getEventRoundService();
    }

    /** Shortcut to getLiveRoundService().getLivePrefs(). */
    default Archive getLivePrefs() {
        // Makes no hasLiveRound check of its own, unlike getLiveRSop in ContextMixinCommon, so
        // callers that may run with no live round go through that Optional first.
        return getLiveRoundService().getLivePrefs();
    }

    /** Shortcut to getLiveRoundService().getHolePrefs(). */
    default Archive getHolePrefs(int holeIndex) {
        return getLiveRoundService().getHolePrefs(holeIndex);
    }

    /** Shortcut to getClientRpc().makeRequestRpc(). */
    default <T extends MessageLite> ClientRpc.RequestRpc<T> makeRequestRpc(String name, T parameters) {
        // The type parameter flows from the parameters message into the returned RequestRpc, so
        // the caller gets an RPC typed to its own message class without a cast.
        return getClientRpc().makeRequestRpc(name, parameters);
    }

    /** Shortcut to getRes().getString(). */
    default String getResString(int id) {
        return getRes().getString(id);
    }

    /** Shortcut to getRes().getString(). */
    default String getResString(int id, Object... formatArgs) {
        // Java binds getResString(id) with no further arguments to the one-argument overload,
        // because fixed-arity methods are chosen before varargs ones; passing at least one format
        // argument selects this one.
        return getRes().getString(id, formatArgs);
    }
}
