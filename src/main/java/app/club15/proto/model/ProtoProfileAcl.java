/*
 * Holds one access flag, hidden, and compares by value, so equals, hashCode and toString depend
 * only on that flag. The masked constructor keeps the flag only when bit 0 of seen is set; the
 * other constructors set it directly or default it to false.
 */
package app.club15.proto.model;

import protosupport.ProtoProfileAclCompanion;

/**
 * Access control
 */
@gp.j
public final class ProtoProfileAcl {
    public static final ProtoProfileAclCompanion Companion = new ProtoProfileAclCompanion();

    public final boolean hidden;

    public ProtoProfileAcl(int seen, boolean hidden) {
        // With seen = 0 the supplied flag is discarded and hidden becomes false, even when true
        // was passed. With seen = 1 the argument is kept.
        if ((seen & 1) == 0) {
            this.hidden = false;
            return;
        }
        this.hidden = hidden;
    }

    public ProtoProfileAcl(final boolean hidden) {
        this.hidden = hidden;
    }

    public ProtoProfileAcl() {
        this(false);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ProtoProfileAcl)) return false;
        final ProtoProfileAcl acl = (ProtoProfileAcl) o;
        return hidden == acl.hidden;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(hidden);
    }

    @Override
    public String toString() {
        return "ProtoProfileAcl(hidden=" + hidden + ")";
    }
}
