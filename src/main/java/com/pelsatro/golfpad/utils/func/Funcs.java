/*
 * Builds lazy streams from index ranges and walks several streams in lockstep. getIterable maps a
 * half-open index range through a function, makeStream turns any Iterable into a sequential
 * stream, and the zip methods pull the inputs together through their iterators, stopping at the
 * shortest and packing each step into a Triplet or Pair. The unzip helpers spread those tuples
 * back into two- or three-argument callbacks, while memoize and distinctByKey return closures that
 * keep state between calls.
 */
package com.pelsatro.golfpad.utils.func;

import com.google.common.base.Suppliers;
import com.google.common.collect.AbstractIterator;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class Funcs {

    /**
     * The single int is the end bound, with 0 as start, so getIterable(3, f) yields f(0), f(1),
     * f(2); zero or a negative value yields nothing.
     */
    public static <T> Iterable<T> getIterable(final int start, final Function<Integer, T> func) {
        return getIterable(0, start, func);
    }

    public static <T> Iterable<T> getIterable(final int start, final int end, final Function<Integer, T> func) {
        // Each iterator() call gets its own counter, so the Iterable can be walked again and
        // recomputes func; start 2, end 5 gives f(2), f(3), f(4).
        return () -> new AbstractIterator<T>() {
            private final int[] index = {start};

            @Override
            protected T computeNext() {
                return index[0] < end ? func.apply(index[0]++) : endOfData();
            }
        };
    }

    public static <T> Stream<T> makeStream(final Iterable<T> iterable) {
        return StreamSupport.stream(iterable.spliterator(), false);
    }

    public static <T> Stream<T> makeStream(final int start, final Function<Integer, T> func) {
        return makeStream(getIterable(start, func));
    }

    public static <T> Stream<T> makeStream(final int start, final int end, final Function<Integer, T> func) {
        return makeStream(getIterable(start, end, func));
    }

    public static <A, B, Y, R> Stream<R> zip(
        final Stream<A> aStream, final Stream<B> bStream, final Stream<Y> yStream,
        final TriFunction<? super A, ? super B, ? super Y, R> zipper) {

        final boolean parallel = aStream.isParallel() || bStream.isParallel() || yStream.isParallel();
        final Spliterator<A> lSpliterator = aStream.spliterator();
        final Spliterator<B> rSpliterator = bStream.spliterator();
        final Spliterator<Y> ySpliterator = yStream.spliterator();

        // Zipping keeps only the SIZED and ORDERED characteristics
        final int characteristics =
            lSpliterator.characteristics() & (Spliterator.SIZED | Spliterator.ORDERED) &
                rSpliterator.characteristics() & ySpliterator.characteristics();

        // tryAdvance checks hasNext on all three iterators before taking any element, so nothing
        // is consumed from a longer input once a shorter one ends.
        final Iterator<A> lIterator = Spliterators.iterator(lSpliterator);
        final Iterator<B> rIterator = Spliterators.iterator(rSpliterator);
        final Iterator<Y> yIterator = Spliterators.iterator(ySpliterator);

        // The size estimate is the smallest of the three, e.g. estimates 3, 5 and 4 give 3.
        final Spliterator<R> split = new Spliterators.AbstractSpliterator<R>(
            Math.min(Math.min(lSpliterator.estimateSize(), rSpliterator.estimateSize()), ySpliterator.estimateSize()),
            characteristics) {
            @Override
            public boolean tryAdvance(final Consumer<? super R> action) {
                if (lIterator.hasNext() && rIterator.hasNext() && yIterator.hasNext()) {
                    action.accept(zipper.apply(lIterator.next(), rIterator.next(), yIterator.next()));
                    return true;
                } else {
                    return false;
                }
            }
        };

        final Stream<R> merged = StreamSupport.stream(split, parallel);
        return merged.onClose(aStream::close).onClose(bStream::close).onClose(yStream::close);
    }

    public static <A, B, Y> Stream<Triplet<A, B, Y>> zip(
        final Stream<A> aStream, final Stream<B> bStream, final Stream<Y> yStream) {

        return zip(aStream, bStream, yStream, Triplet::new);
    }

    public static <A, B, Y> Consumer<Triplet<A, B, Y>> unzip(final TriConsumer<A, B, Y> consumer) {
        return t -> consumer.accept(t.alpha, t.betta, t.gamma);
    }

    public static <K, V> Stream<Pair<K, V>> zip(final Stream<K> kStream, final Stream<V> vStream) {
        // The third input is an endless run of nulls, so only kStream and vStream decide where the
        // zip stops; its unknown size and empty characteristics also clear SIZED and ORDERED on
        // the result.
        return zip(kStream, vStream, makeStream(() -> new AbstractIterator<Void>() {
            @Override
            protected Void computeNext() {
                return null;
            }
        }), (k, v, x) -> new Pair<>(k, v));
    }

    public static <K, V> Consumer<Pair<K, V>> unzip(final BiConsumer<K, V> consumer) {
        return p -> consumer.accept(p.key, p.val);
    }

    public static <K, V, R> Function<Pair<K, V>, R> unzip(final BiFunction<K, V, R> function) {
        return p -> function.apply(p.key, p.val);
    }

    public static <K, V> Predicate<Pair<K, V>> unzipAre(final BiPredicate<K, V> predicate) {
        return p -> predicate.test(p.key, p.val);
    }

    public static <K, V> Predicate<Pair<K, V>> unzipNot(final BiPredicate<K, V> predicate) {
        return unzipAre(predicate.negate());
    }

    public static <V> Stream<Pair<Integer, V>> zipWithIndex(final Stream<V> stream) {
        // Indexes start at 0 and rise by one per element, e.g. x, y becomes (0, x), (1, y); the
        // index stream is endless, so the input's length sets the end.
        final int[] index = {0};
        return zip(makeStream(() -> new AbstractIterator<Integer>() {
            @Override
            protected Integer computeNext() {
                return index[0]++;
            }
        }), stream);
    }

    public static <V> Stream<Pair<Integer, V>> zipWithIndex(final Collection<V> collection) {
        return zip(IntStream.range(0, collection.size()).mapToObj(i -> i), collection.stream());
    }

    public static <T> Supplier<T> memoize(final Supplier<? extends T> original) {
        // Guava's memoizing supplier runs original on the first get and returns that cached value
        // afterward.
        return Suppliers.memoize(original::get)::get;
    }

    public static <T> Predicate<T> distinctByKey(final Function<? super T, ?> keyExtractor) {
        final Map<Object, Boolean> seen = new HashMap<>();
        // putIfAbsent returns null only when the key is new, so the first element per key passes
        // and later ones fail; seen lives as long as the predicate, so reusing it keeps rejecting
        // keys from earlier streams.
        return t -> seen.putIfAbsent(keyExtractor.apply(t), true) == null;
    }
}
