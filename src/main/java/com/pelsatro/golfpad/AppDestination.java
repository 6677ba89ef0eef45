/*
 * Contract for navigation targets that report a DestinationType; isModal counts Dialog and Overlay
 * types as modal and every other type as not.
 */
package com.pelsatro.golfpad;

import collections.CollectionUtils;
import navigation.DestinationType;

public interface AppDestination
{
    DestinationType getType();

    default boolean isModal()
    {
        return CollectionUtils.listOf(
                new DestinationType[]{
                        DestinationType.Dialog,
                        DestinationType.Overlay
                }
        ).contains(getType());
    }
}
