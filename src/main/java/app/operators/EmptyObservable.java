/*
 * Shared stateless source that hands each consumer straight to E7.c_2.complete and whose call
 * returns null.
 */
package app.operators;

public final class EmptyObservable
        extends y7.l_2<Object> implements G7.h_2<Object> {

    public static final EmptyObservable INSTANCE = new EmptyObservable();

    @Override
    public void c(y7.n_2<? super Object> s) {
        E7.c_2.complete(s);
    }

    @Override
    public Object call() {
        return null;
    }
}
