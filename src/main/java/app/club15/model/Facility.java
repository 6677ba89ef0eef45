/*
 * Abstract serializable base that requires label and description from its subclasses; its
 * serializer is built lazily, once.
 */
package app.club15.model;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class Facility {

    public Facility(int i) {
        this();
    }

    protected Facility() {

    }

    public abstract String label();

    public abstract String description();

    // Constructor used by the generated serializers of the subclasses.
    public Facility(int i, int marker) {

    }

    public static final models.FacilityCompanion Companion = new models.FacilityCompanion();

    /**
     * PUBLICATION mode lets concurrent first reads each run the provider, but only one published
     * value is kept.
     */
    public static final Object lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new models.FacilitySerializerProvider(22));
}
