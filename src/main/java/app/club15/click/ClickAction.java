/*
 * Marks click action types as one serializable family and exposes its companion singleton.
 */
package app.club15.click;

import clickaction.ClickActionCompanion;

import kotlinx.serialization.Serializable;

@Serializable
public interface ClickAction {

    ClickActionCompanion Companion = ClickActionCompanion.INSTANCE;

}
