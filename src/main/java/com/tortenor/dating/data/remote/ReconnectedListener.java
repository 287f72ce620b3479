/*
 * When the socket reconnects, logs the event and resets the shared attempt counter.
 */
package com.tortenor.dating.data.remote;

import io.socket.emitter.Emitter;
import timber.log.Timber;

public final class ReconnectedListener implements Emitter.Listener {
    @Override
    public final void call(Object... args) {
        SocketHandler socketHandler = SocketHandler.INSTANCE;
        Timber.Forest.d("Reconnected to server.", new Object[0]);
        // Resetting to zero makes the next ReconnectTask report "Attempt: 1" again.
        SocketHandler.reconnectAttempts = 0;
    }
}
