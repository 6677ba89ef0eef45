/*
 * Single-method predicates for filtering values. They cover one that accepts everything, equality
 * and inclusive bound tests on Number values, and a conjunction of two predicates.
 */
package com.pelsatro.golfpad.stats.common;

public interface Predicate<T> {
    boolean accept(T t);

    static public class Any<T> implements Predicate<T> {
        @Override
        public boolean accept(T number) {
            return true;
        }
    }

    static public class Equal<T extends Number> implements Predicate<T> {
        private T mValue;

        public Equal(T value) {
            mValue = value;
        }

        @Override
        public boolean accept(T number) {
            // Uses equals, so different boxed types do not match: an Integer 3 is not equal to a
            // Long 3.
            return mValue.equals(number);
        }
    }

    static public class LessOrEqual<T extends Number> implements Predicate<T> {
        private T mValue;

        public LessOrEqual(T value) {
            mValue = value;
        }

        @Override
        public boolean accept(T number) {
            // Compares as doubles and accepts values at or below the bound. With a bound of 4,
            // both 4 and 3.5 pass and 4.1 fails.
            return mValue.doubleValue() >= number.doubleValue();
        }
    }

    static public class MoreOrEqual<T extends Number> implements Predicate<T> {
        private T mValue;

        public MoreOrEqual(T value) {
            mValue = value;
        }

        @Override
        public boolean accept(T number) {
            // Accepts values at or above the bound, compared as doubles.
            return mValue.doubleValue() <= number.doubleValue();
        }
    }

    static public class And<T> implements Predicate<T> {
        private Predicate<T> first;
        private Predicate<T> second;

        public And(Predicate<T> first, Predicate<T> second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean accept(T t) {
            // Short-circuits, so the second predicate is not called once the first rejects.
            return first.accept(t) && second.accept(t);
        }
    }
}
