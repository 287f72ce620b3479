package com.tortenor.dating.data.remote;

import events.SocketEmitter;
import timber.log.Timber;

public final class DisconnectListener implements SocketEmitter.SocketEventListener {
    @Override
    public final void call(Object[] args) {
        SocketHandler socketHandler = SocketHandler.INSTANCE;
        Timber.Forest.b("Socket disconnected.", new Object[0]);
        SocketHandler.INSTANCE.getClass();
        // Every disconnect, whatever its cause, schedules a reconnect.
        SocketHandler.scheduleReconnect();
    }
}
