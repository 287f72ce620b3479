/*
 * Handles a socket connection error by logging its first argument and then asking SocketHandler to
 * schedule a reconnect.
 */
package com.tortenor.dating.data.remote;

import io.socket.emitter.Emitter;
import timber.log.Timber;

public final class ConnectionErrorListener implements Emitter.Listener {
    @Override
    public final void call(Object... args) {
        SocketHandler socketHandler = SocketHandler.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append("Connection Error: ");
        Object first = args[0];
        sb.append(first);
        Timber.Forest forest = Timber.Forest;
        forest.e(sb.toString(), new Object[0]);
        SocketHandler.INSTANCE.getClass();
        SocketHandler.scheduleReconnect();
    }
}
