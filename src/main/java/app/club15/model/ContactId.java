package app.club15.model;

import kotlinx.serialization.Serializable;

@Serializable
public interface ContactId {

    public static final models.ContactIdCompanion Companion = models.ContactIdCompanion.INSTANCE;

    /**
     * Every contact id exposes its value as a String.
     */
    public abstract String getValue();
}
