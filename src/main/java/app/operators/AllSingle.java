/*
 * Gives the same match test in single-result form. e wraps the consumer in an AllSingleObserver
 * and passes it to source.b. That leads to onSuccess(true) at the first item where predicate.b
 * returns true, onSuccess(false) if the source completes first, or onError. Method a gives the
 * stream form as an AllOperator over the same source and predicate.
 */
package app.operators;

import y7.p_2;
import y7.q_2;

public final class AllSingle<T> extends p_2<Boolean>
        implements G7.d_2<Boolean> {

    public final AnySourceObservable source;
    public final F7.a_2.e_2 predicate;

    public AllSingle(AnySourceObservable source,
                     F7.a_2.e_2 predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public y7.l_2<Boolean> a() {
        return new AllOperator<>(source, predicate);
    }

    @Override
    public void e(q_2<? super Boolean> s) {
        AllSingleObserver<T> obs = new AllSingleObserver<>(s, predicate);
        source.b(obs);
    }

    public static final class AllSingleObserver<T> implements y7.n_2<T>, A7.b_2 {
        public final q_2<? super Boolean> downstream;
        public final F7.a_2.e_2 predicate;

        public A7.b_2 upstream;

        public boolean done;

        public AllSingleObserver(q_2<? super Boolean> downstream,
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
            // If done is already set, a true result or an error has been sent, so nothing more
            // goes out.
            if (!done) {
                done = true;
                downstream.onSuccess(false);
            }
        }

        @Override
        public void onError(Throwable throwable) {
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
            if (b) {
                done = true;
                // done is set before this dispose, so later items are ignored and a later
                // completion cannot send false.
                upstream.dispose();
                downstream.onSuccess(true);
            }
        }
    }
}
