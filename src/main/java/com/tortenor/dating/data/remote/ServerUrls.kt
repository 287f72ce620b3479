package com.tortenor.dating.data.remote

/**
 * Where the app's servers are: the REST API, the AI reply host, the chat socket, the photo checks,
 * Cloud Translation and the media hosts. Each is the
 * given host unless a system property of the same name points elsewhere (a server on this
 * machine, for tests and local runs).
 */
object ServerUrls {
    val api: String get() = System.getProperty("tortenor.api.url", "https://app.example/api/")
    val ai: String get() = System.getProperty("tortenor.ai.url", "https://ai.example/")
    val socket: String get() = System.getProperty("tortenor.socket.url", "https://app.example/")
    /** AWS Rekognition (photo checks); unset, the client's own us-west-2 endpoint. */
    val rekognition: String get() = System.getProperty("tortenor.rekognition.url", "https://rekognition.us-west-2.amazonaws.com")
    /** Google Cloud Translation's endpoint (TranslateViewModel's client). */
    val translate: String get() = System.getProperty("tortenor.translate.url", "https://translation.googleapis.com")

    /** The media hosts the screens load users' photos (host/photos/name) and voice notes (host/voice/name) from. */
    val images: String get() = System.getProperty("tortenor.images.url", "https://images.example")
    val imagesCdn: String get() = System.getProperty("tortenor.images.cdn.url", "https://images.cdn.example")
    val media: String get() = System.getProperty("tortenor.media.url", "https://media.example")
    val mediaCdn: String get() = System.getProperty("tortenor.media.cdn.url", "https://media.cdn.example")
    val cdn: String get() = System.getProperty("tortenor.cdn.url", "https://cdn.example")
    val photosCdn: String get() = System.getProperty("tortenor.photos.cdn.url", "https://cdn.photos-app.example")
}
