/*
 * Passes on only the items for which the FilterPredicate returns true. c wraps each downstream in
 * a FilterObserver and passes it to upstream.b. The observer checks pushed items in onNext, and
 * poll drops queued items that fail.
 */
package app.operators;

import app.core.FilterPredicate;

public final class FilterOperator<T> extends UpstreamOperator<T, T> {

    public final FilterPredicate predicate;

    public FilterOperator(FilterSourceObservable upstream, FilterPredicate predicate) {
        super(upstream);
        this.predicate = predicate;
    }

    @Override
    public void c(y7.n_2<? super T> s) {
        FilterObserver<T> filter = new FilterObserver<>(s, predicate);
        upstream.b(filter);
    }

    public static final class FilterObserver<T> extends H7.a_2<T, T> {

        public final FilterPredicate predicate;

        public FilterObserver(y7.n_2<? super T> downstream, FilterPredicate predicate) {
            super(downstream);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            y7.n_2<? super T> actual = this.a;

            boolean passed;

            try {
                passed = predicate.test(t);
            } catch (Throwable ex) {
                // If test throws, B7.b_2.a gets the error, b is disposed and onError is called,
                // and the item is not forwarded.
                B7.b_2.a(ex);
                b.dispose();
                onError(ex);
                return;
            }

            // Failing items are dropped with no signal of any kind.
            if (passed) {
                actual.onNext(t);
            }
        }

        @Override
        public T poll() throws Exception {
            // Skips queued items until one passes the predicate or the queue is empty.
            for (; ; ) {
                T t = c.poll();
                // Example with queued items 1, 2, 3 and a test for even numbers: the first poll
                // drops 1 and returns 2, the next drops 3 and returns the null from c. A throwing
                // test propagates out of poll.
                if (t == null || predicate.test(t)) {
                    return t;
                }
            }
        }

        @Override
        public int requestFusion(int mode) {
            return 0;
        }
    }
}
