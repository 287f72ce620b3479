/*
 * Responds to a socket disconnect by logging a debug message and asking SocketHandler to schedule
 * a reconnect.
 */
package com.tortenor.dating.data.remote;

import io.socket.emitter.Emitter;
import timber.log.Timber;

public final class DisconnectListener implements Emitter.Listener {
    @Override
    public final void call(Object... args) {
        SocketHandler socketHandler = SocketHandler.INSTANCE;
        Timber.Forest.d("Socket disconnected.", new Object[0]);
        SocketHandler.INSTANCE.getClass();
        SocketHandler.scheduleReconnect();
    }
}
