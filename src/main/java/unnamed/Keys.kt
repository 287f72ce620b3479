package unnamed

/**
 * Values the song preview sheet ([SongPlayPopupDialog]) leaves for the screen it returns to:
 * CLEAR_STATE is set when the sheet is left to make or remake a song, SEND_SONG_CLICK is the
 * saved-state key set when the song is to be sent.
 */
object Keys {
    var CLEAR_STATE = false
    const val SEND_SONG_CLICK = "send_song_click"
}
