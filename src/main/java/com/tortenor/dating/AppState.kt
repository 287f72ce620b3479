package com.tortenor.dating

object AppState {
    /**
     * Written only by TortenorApplication's activity callbacks. It stays false until the first
     * activity starts.
     */
    var inForeground = false
}
