/*
 * Wraps each music-related server call in a suspend function that builds a request object from its
 * arguments, sends it through the shared Api client and unwraps the reply. Every method follows
 * the same path: build the request if there is one, await the Retrofit call, then check both the
 * HTTP result and the body's status field. A reply reaches the caller only when the HTTP code is
 * successful and the body's status is 1 or 0. Any other outcome becomes an ApiException carrying
 * the HTTP status message. Callers must tell status 1 from status 0 themselves and must call these
 * functions from a coroutine.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.request.CreateSongRequest
import com.tortenor.dating.data.model.request.GetSongByMoodRequest
import com.tortenor.dating.data.model.request.PageNumberWithUidRequest
import com.tortenor.dating.data.model.request.SendSongRequest
import com.tortenor.dating.data.model.request.SongLanguagePreferenceRequest
import com.tortenor.dating.data.model.request.SongsListByFilterOptionsRequest
import com.tortenor.dating.data.model.request.Uid
import com.tortenor.dating.data.model.request.ViewAllSongByTypeRequest
import com.tortenor.dating.data.model.request.WriteAISongDescription
import com.tortenor.dating.data.model.response.AllSongListResponse
import com.tortenor.dating.data.model.response.CreateSongResponse
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.GetLoveQuoteeListResponse
import com.tortenor.dating.data.model.response.GetOwnSongResponse
import com.tortenor.dating.data.model.response.MusicPlayListResponse
import com.tortenor.dating.data.model.response.ProfileWithTortenorTunesResponse
import com.tortenor.dating.data.model.response.SongFilterOptionsResponse
import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.RetrofitClient

/**
 * Besides the api handle, the repository keeps no state between calls, so each method's result
 * depends only on its arguments and the server's reply.
 */
class AiMusicRepository {

    /**
     * The Api is fetched once, when the repository is constructed, and every method below reuses
     * it.
     */
    private val api: Api = RetrofitClient.getInstance().getApi()

    suspend fun createSong(
        title: String,
        mood: String,
        genre: String,
        language: String,
        voiceId: String,
        lyrics: String,
    ): CreateSongResponse {

        // Each argument goes into the request field named beside it here, and that field is what
        // the server receives, whatever the parameter is called.
        val request = CreateSongRequest(
            uid = title,
            compliment = mood,
            gender = genre,
            language = language,
            mood = voiceId,
            relationship = lyrics
        )

        val response = api.createSong(request)

        // The first matching branch wins. HTTP 200 with status 1 or status 0 returns the body.
        // HTTP 200 with status 2 throws, and HTTP 500 throws even when a body was parsed.
        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                // The non-null assertion cannot fail here, because the safe call yields status 1
                // only when the body exists. A successful reply with no body gives a null status
                // and falls through to the else branch.
                response.body()!!
            }

            // Status 0 is returned rather than thrown, so a refusal reported by the server arrives
            // as an ordinary result that the caller must check.
            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                // This is the HTTP reason phrase from the raw OkHttp response, not any message
                // from the body, so server-side error text in a failed reply is not passed on.
                throw ApiException(response.raw().message.toString())
            }
        }
    }

    suspend fun getAllSong(uid:String): AllSongListResponse {

        // The single uid is wrapped in a Uid object because the endpoint takes a JSON body rather
        // than a bare string.
        val request = Uid(
            uid = uid
        )

        // This calls the recommended-songs endpoint, so the list returned depends on the uid sent.
        val response = api.getRecommendedSongs(request)

        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }

            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                throw ApiException(response.raw().message.toString())
            }
        }
    }

    suspend fun getMusicBackgroundAndGif(): GetLoveQuoteeListResponse {

        // This call takes no arguments, so the result depends only on the server. Each call
        // fetches the data again, and nothing is cached here.
        val response = api.getMusicBackground()

        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }

            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                throw ApiException(response.raw().message.toString())
            }
        }
    }

    suspend fun getMusicPlayList(): MusicPlayListResponse {

        // Like the background call, this fetches the playlist every time it is called.
        val response = api.getMusicPlaylist()

        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }

            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                throw ApiException(response.raw().message.toString())
            }
        }
    }

    suspend fun getOwnSongList(
        uid:String,
        page:Int,
        includeAll:Boolean
    ): GetOwnSongResponse {

        // The page is passed through unchanged, so zero or negative values reach the server as
        // they are. includeAll is sent in the user field.
        val request = PageNumberWithUidRequest(
            pageNumber = page,
            uid = uid,
            user = includeAll
        )

        val response = api.getOwnSongs(request)

        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }

            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                throw ApiException(response.raw().message.toString())
            }
        }
    }

    suspend fun getProfileWithTortenorTunes(uid:String): ProfileWithTortenorTunesResponse {

        // The same Uid wrapper used by getAllSong is sent, to the endpoint for people with tunes.
        val request = Uid(
            uid = uid
        )

        val response = api.getPeopleWithTortenorTunes(request)

        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }

            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                throw ApiException(response.raw().message.toString())
            }
        }
    }

    suspend fun getSimilarSong(
        mood:String,
        limit:Int
    ): AllSongListResponse {

        // The caller's limit is sent as pageNumber. Whatever number is passed here is read by the
        // server in that field.
        val request = GetSongByMoodRequest(
            mood = mood,
            pageNumber = limit
        )

        val response = api.getSimilarSongs(request)

        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }

            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                throw ApiException(response.raw().message.toString())
            }
        }
    }

    suspend fun getSongsFilterOptions(): SongFilterOptionsResponse {

        // Its reply supplies the filter choices that getSongsListByFilterOptions sends back as its
        // arguments.
        val response = api.getAllSongCategories()

        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }

            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                throw ApiException(response.raw().message.toString())
            }
        }
    }

    suspend fun getSongsListByFilterOptions(
        languageFilter:String,
        moodFilter:String,
        genreFilter:String,
        page:Int
    ): AllSongListResponse {

        // The filter strings are forwarded without trimming or dropping empty values. Any
        // filtering of blanks happens on the server.
        val request = SongsListByFilterOptionsRequest(
            category = languageFilter,
            mood = moodFilter,
            uid = genreFilter,
            pageNumber = page
        )

        val response = api.getSongsByFilter(request)

        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }

            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                throw ApiException(response.raw().message.toString())
            }
        }
    }

    suspend fun sendSong(
        uid:String,
        moodFilter:String,
        genreFilter:String,
        languageFilter:String,
        currentUid:String
    ): GenericResponse {

        // All five strings are placed in the fields named here, in the order written. No argument
        // is checked for emptiness before sending.
        val request = SendSongRequest(
            uid = uid,
            receiverUid = moodFilter,
            songId = genreFilter,
            gif = languageFilter,
            background = currentUid
        )

        // GenericResponse carries only the shared status envelope, so success is judged purely by
        // status 1 against status 0.
        val response = api.sendSong(request)

        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }

            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                throw ApiException(response.raw().message.toString())
            }
        }
    }

    suspend fun sendSongLanguagePreference(
        uid:String,
        currentUid:String
    ): GenericResponse {

        // The value passed as currentUid is sent as the language field.
        val request = SongLanguagePreferenceRequest(
            uid = uid,
            language = currentUid
        )

        val response = api.setSongLanguagePreference(request)

        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }

            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                throw ApiException(response.raw().message.toString())
            }
        }
    }

    suspend fun viewAllSongByCategory(
        category:String,
        page:Int
    ): AllSongListResponse {

        // The category string is sent as type, with page as pageNumber, for the view-all listing.
        val request = ViewAllSongByTypeRequest(
            type = category,
            pageNumber = page
        )

        val response = api.getViewAllSongs(request)

        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }

            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                throw ApiException(response.raw().message.toString())
            }
        }
    }

    suspend fun writeAiSongDescription(
        description:String
    ): GenericResponse {

        // The description is sent unchanged as the prompt. Length or content limits, if any, are
        // left to the server.
        val request = WriteAISongDescription(
            prompt = description
        )

        // The result is only a GenericResponse, so this call reports acceptance through status and
        // returns no song data to the caller.
        val response = api.generateShirtMusic(request)

        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }

            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }

            else -> {
                throw ApiException(response.raw().message.toString())
            }
        }
    }
}
