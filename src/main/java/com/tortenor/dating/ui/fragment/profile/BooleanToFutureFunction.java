/*
 * Turns a Boolean into a future. On TRUE it builds a Timeouts.TimeoutTask from the holder's
 * timeout, enqueues the task on the holder's queue, and returns the task's future. For FALSE or
 * null it returns a constant false future.
 */
package com.tortenor.dating.ui.fragment.profile;

import com.facebook.appevents.j_2;
import com.google.common.util.concurrent.y_2;

import androidx.camera.core.impl.p_2;

import futures.AsyncFunction;
import futures.Futures;
import capture.Timeouts;

import java.util.Set;

public final class BooleanToFutureFunction implements AsyncFunction {
    /**
     * Stored as Object and cast to Timeouts.Holder on every apply call, so a holder of any other
     * type throws ClassCastException only when apply runs.
     */
    public final Object holder;

    public BooleanToFutureFunction(Object obj) {
        this.holder = obj;
    }

    @Override // futures.AsyncFunction
    public final y_2 apply(Object obj) {
        Boolean bool = (Boolean) obj;
        Timeouts.Holder holder = (Timeouts.Holder) this.holder;
        // Boolean.TRUE.equals is false for null, so a null input takes the false-future path
        // instead of throwing.
        if (Boolean.TRUE.equals(bool)) {
            long timeoutMillis = holder.timeoutMillis;
            j_2 resultFuture = new j_2();
            Set<p_2> tags = Timeouts.TAGS;
            Timeouts.TimeoutTask timeoutTask = new Timeouts.TimeoutTask(timeoutMillis, resultFuture);
            holder.queue.enqueue(timeoutTask);
            return timeoutTask.future;
        }
        return Futures.Constants.FALSE_FUTURE;
    }
}
