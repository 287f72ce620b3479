package com.tortenor.dating.data.remote;

import socket.EmitterRunnable;
import socket.SocketConnection;
import tasks.TaskRunner;

public final class ReconnectTask implements Runnable {
    @Override
    public final void run() {
        SocketHandler socketHandler = SocketHandler.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append("Reconnecting... Attempt: ");
        int attempts = SocketHandler.reconnectAttempts;
        // The counter starts at zero, so the log is one-based: counter 0 prints "Attempt: 1".
        sb.append(attempts + 1);
        String message = sb.toString();
        System.out.println((Object) message);
        SocketConnection socketConnection = SocketHandler.socket;
        if (socketConnection != null) {
            // The reconnect emit runs on TaskRunner, not on this thread.
            TaskRunner.execute(new EmitterRunnable(socketConnection));
        }
        // The counter grows even when no socket exists yet.
        int nextAttempts = SocketHandler.reconnectAttempts + 1;
        SocketHandler.reconnectAttempts = nextAttempts;
    }
}
