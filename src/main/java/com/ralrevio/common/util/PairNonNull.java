/*
 * Immutable pair with value-based equals and hashCode.
 */
package com.ralrevio.common.util;

public class PairNonNull<X,Y> {

    public final X first;
    
    public final Y second;
    
    public PairNonNull(X first, Y second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // PairNonNull.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PairNonNull<?, ?> other = (PairNonNull<?, ?>) obj;

        // Both fields are dereferenced directly here and in hashCode, so a null first or second
        // throws NullPointerException.
        if (!first.equals(other.first)) {
            return false;
        }
        
        if (!second.equals(other.second)) {
            return false;
        }

        return true;
    }
    
    @Override
    public int hashCode() {
        int result = first.hashCode();
        // Multiplying by 31 makes order matter, so (a, b) and (b, a) usually hash differently.
        result = 31 * result + second.hashCode();
        return result;
    }
    
    @Override
    public String toString() {
        return "PairNonNull [" + first + " " + second + ']';
    }
}
