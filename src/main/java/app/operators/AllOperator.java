/*
 * Answers with one Boolean whether any item of a source satisfies a predicate. c wraps each
 * consumer in a fresh AllObserver and passes it to upstream.b. The observer sends true then
 * completion on the first item for which predicate.b returns true, or false then completion if the
 * source ends first. The done flag keeps downstream to one value and one terminal signal at most.
 */
package app.operators;

public final class AllOperator<T> extends UpstreamOperator<T, Boolean> {

    public final F7.a_2.e_2 predicate;

    public AllOperator(AnySourceObservable upstream, F7.a_2.e_2 predicate) {
        super(upstream);
        this.predicate = predicate;
    }

    @Override
    public void c(y7.n_2<? super Boolean> s) {
        AllObserver<T> all = new AllObserver<>(s, predicate);
        upstream.b(all);
    }

    public static final class AllObserver<T> implements y7.n_2<T>, A7.b_2 {
        public final y7.n_2<? super Boolean> downstream;
        public final F7.a_2.e_2 predicate;

        public A7.b_2 upstream;

        public boolean done;

        public AllObserver(y7.n_2<? super Boolean> downstream,
                           F7.a_2.e_2 predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void a(A7.b_2 d) {
            if (E7.b_2.validate(upstream, d)) {
                upstream = d;

                downstream.a(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                downstream.onNext(false);
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Once done is set, the throwable goes to S7.a_2.c instead of downstream.
            if (done) {
                S7.a_2.c(throwable);
                return;
            }
            done = true;
            downstream.onError(throwable);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            boolean b;
            try {
                b = predicate.b(t);
            } catch (Throwable ex) {
                B7.b_2.a(ex);
                upstream.dispose();
                onError(ex);
                return;
            }
            // The first match settles the answer: upstream is disposed before true goes out, and
            // done stops a later onComplete from also sending false.
            if (b) {
                done = true;
                upstream.dispose();
                downstream.onNext(true);
                downstream.onComplete();
            }
        }
    }
}
