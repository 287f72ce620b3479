/*
 * Base for operators that keep the source they read from in the final upstream field.
 */
package app.operators;

public abstract class UpstreamOperator<T, U> extends y7.l_2<U> {

    public final y7.l_2 upstream;

    public UpstreamOperator(y7.l_2 upstream) {
        this.upstream = upstream;
    }

}
