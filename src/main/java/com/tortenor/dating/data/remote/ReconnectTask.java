/*
 * Makes one reconnect attempt: it prints the attempt number, calls connect on the shared socket if
 * one exists, and increments the shared attempt counter.
 */
package com.tortenor.dating.data.remote;

import io.socket.client.Socket;

public final class ReconnectTask implements Runnable {
    @Override
    public final void run() {
        SocketHandler socketHandler = SocketHandler.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append("Reconnecting... Attempt: ");
        int attempts = SocketHandler.reconnectAttempts;
        // The printed number is one more than the count so far, so with 0 earlier attempts it
        // prints "Attempt: 1".
        sb.append(attempts + 1);
        String message = sb.toString();
        System.out.println((Object) message);
        Socket socketConnection = SocketHandler.socket;
        if (socketConnection != null) {
            // connect() hands the reconnect to the socket's event thread, not this one.
            socketConnection.connect();
        }
        // The counter goes up even when there is no socket to connect.
        int nextAttempts = SocketHandler.reconnectAttempts + 1;
        SocketHandler.reconnectAttempts = nextAttempts;
    }
}
