/*
 * Pairs a value with a TimeInstant in an immutable holder whose fields are set once in the
 * constructor. Equality and hashing combine both fields and accept null in either, so two
 * instances match only when both the time and the value match.
 */
package com.ralrevio.common.datatypes;

public class Timed<T> {
    
    private final TimeInstant time;
    
    private final T value;
    
    public Timed(TimeInstant time, T value) {
        this.time = time;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Timed<?> other = (Timed<?>) obj;
        // Two null times count as equal, and the value is compared the same null-safe way below.
        if (time == null) {
            if (other.time != null)
                return false;
        } else if (!time.equals(other.time))
            return false;
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((time == null) ? 0 : time.hashCode());
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Timed [time=" + time + ", value=" + value + "]";
    }

    public TimeInstant getTime() {
        return time;
    }

    public T getValue() {
        return value;
    }

}
