package com.tortenor.dating.data.remote;

import events.SocketEmitter;
import timber.log.Timber;

public final class ReconnectedListener implements SocketEmitter.SocketEventListener {
    @Override
    public final void call(Object[] args) {
        SocketHandler socketHandler = SocketHandler.INSTANCE;
        Timber.Forest.b("Reconnected to server.", new Object[0]);
        // Resets the counter so later failures count again from the first attempt.
        SocketHandler.reconnectAttempts = 0;
    }
}
