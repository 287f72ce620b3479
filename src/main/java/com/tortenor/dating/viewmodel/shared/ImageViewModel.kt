/*
 * Manages a user's photo checks and uploads, putting each operation's outcome in its own
 * MutableLiveData. Each public method runs its work inside a handleApi block together with that
 * LiveData and the shared errorMessage. getAws loads a key into awsResponse. Three detect methods
 * take the key and secret as arguments, build a Rekognition client and reduce its reply to a
 * Boolean or a NudityDetectInfo. The remaining methods hand their arguments straight to
 * UserRepository or ImageRepository.
 */
package com.tortenor.dating.viewmodel.shared

import androidx.lifecycle.MutableLiveData
import com.amazonaws.AmazonClientException
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.RegionUtils
import com.amazonaws.regions.Regions
import com.amazonaws.services.rekognition.AmazonRekognitionClient
import com.tortenor.dating.data.remote.ServerUrls
import com.amazonaws.services.rekognition.model.DetectFacesRequest
import com.amazonaws.services.rekognition.model.DetectModerationLabelsRequest
import com.amazonaws.services.rekognition.model.Image
import com.amazonaws.services.rekognition.model.RecognizeCelebritiesRequest
import com.tortenor.dating.data.model.response.ApiResponse
import com.tortenor.dating.data.model.response.DeleteImageResponse
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.ImageUploadResponse
import com.tortenor.dating.data.model.response.NudityDetectInfo
import com.tortenor.dating.data.model.response.UpdateSelfieResponse
import com.tortenor.dating.data.repository.ImageRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.handleApi
import com.tortenor.dating.viewmodel.BaseViewModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.nio.ByteBuffer

/**
 * Both repositories are supplied by the caller; the AWS key comes from imageRepository, while
 * profile image, bio and selfie-URL work goes through userRepository.
 */
class ImageViewModel(private val userRepository: UserRepository, private val imageRepository: ImageRepository) : BaseViewModel() {

    val celebrityResult = MutableLiveData<Boolean>()
    /**
     * Holds true when the image contains no face at all, and false when faces were found or the
     * check failed.
     */
    val faceResult = MutableLiveData<Boolean>()
    /**
     * Carries the slot index passed to detectNudity, so an observer can tell which image the
     * verdict belongs to.
     */
    val nudityResult = MutableLiveData<NudityDetectInfo>()
    /**
     * Also serves as a cache: getAws returns early while this holds a value.
     */
    val awsResponse = MutableLiveData<ApiResponse>()
    val uploadResult = MutableLiveData<ImageUploadResponse>()
    val bioResult = MutableLiveData<GenericResponse>()
    val deleteResult = MutableLiveData<DeleteImageResponse>()
    val selfieUpdateResult = MutableLiveData<UpdateSelfieResponse>()
    val selfieUploadResult = MutableLiveData<GenericResponse>()
    val reportResult = MutableLiveData<GenericResponse>()



    /**
     * After a value is stored, repeated calls never hit the repository again; while it stays null,
     * each call makes a fresh request.
     */
    fun getAws() {
        if (awsResponse.value != null)
            return

        handleApi(awsResponse, errorMessage) {
            imageRepository.getAwsKey()
        }
    }

    /**
     * A new client with 30 second timeouts is built on every call, so there is no client state to
     * reuse or close between checks.
     */
    fun detectCelebrity(awsKey: String, awsAccess: String, byteArray: ByteArray) {
        handleApi(celebrityResult, errorMessage) {
            var isCelebrityDetected: Boolean
            try {
                // Convert byteArray to ByteBuffer
                val imageBytes: ByteBuffer = ByteBuffer.wrap(byteArray)
                val basicAwSCredentials = BasicAWSCredentials(awsKey, awsAccess)
                val clientConfiguration = ClientConfiguration().apply {
                    connectionTimeout = 30000 // 30 seconds
                    socketTimeout = 30000    // 30 seconds
                }
                val amazonRekognition =
                    AmazonRekognitionClient(basicAwSCredentials, clientConfiguration)
                // The region is set first and the endpoint from ServerUrls second, so the explicit
                // endpoint is the one requests go to.
                amazonRekognition.setRegion(
                    RegionUtils.getRegion(
                        Regions.US_WEST_2.getName()
                    )
                )
                amazonRekognition.setEndpoint(ServerUrls.rekognition)
                val recognizeRequest = RecognizeCelebritiesRequest()
                val img = Image()
                img.bytes = imageBytes
                recognizeRequest.image = img
                val recognizeResult = amazonRekognition.recognizeCelebrities(recognizeRequest)
                val recognizeCelebs = recognizeResult.celebrityFaces
                // Needs a match confidence strictly above 80, so 80.0 gives false and 80.5 gives
                // true; an empty face list also gives false.
                isCelebrityDetected =
                    recognizeCelebs.any { celebrity -> celebrity.matchConfidence.toFloat() > 80 }
            } catch (ex: Exception) {
                // Any failure, including bad credentials or a timeout, reports false, which is the
                // same value as "no celebrity found".
                isCelebrityDetected = false
            }

            isCelebrityDetected

        }
    }

    /**
     * Uses the same client setup as detectCelebrity but sends a face-detection request instead.
     */
    fun detectFace(awsKey: String, awsAccess: String, byteArray: ByteArray) {
        handleApi(faceResult, errorMessage) {
            var faceDetected: Boolean
            try {
                // Convert byteArray to ByteBuffer
                val imageBytes: ByteBuffer = ByteBuffer.wrap(byteArray)

                val basicAwSCredentials = BasicAWSCredentials(awsKey, awsAccess)
                val clientConfiguration = ClientConfiguration().apply {
                    connectionTimeout = 30000 // 30 seconds
                    socketTimeout = 30000    // 30 seconds
                }

                val amazonRekognition =
                    AmazonRekognitionClient(basicAwSCredentials, clientConfiguration)

                amazonRekognition.setRegion(
                    RegionUtils.getRegion(
                        Regions.US_WEST_2.getName()
                    )
                )
                amazonRekognition.setEndpoint(ServerUrls.rekognition)

                val detectFacesRequest = DetectFacesRequest()
                val img = Image()
                img.bytes = imageBytes
                detectFacesRequest.image = img
                val detectFacesResult = amazonRekognition.detectFaces(detectFacesRequest)
                val celebFaces = detectFacesResult.faceDetails
                // true when no face was found in the image
                faceDetected = celebFaces.isEmpty()
            } catch (ex: Exception) {

                // An error reports false, the same value as when faces were found, so observers
                // can't tell a failure from a photo with a face.
                faceDetected = false
            }
            faceDetected
        }
    }

    /**
     * The argument order differs from the other detect methods: the byte array comes before the
     * secret. The timeouts are 50 seconds here instead of 30.
     */
    fun detectNudity(index: Int, awsKey: String, byteArray: ByteArray, awsAccess: String) {
        handleApi(nudityResult, errorMessage) {

            var nudityDetectInfo: NudityDetectInfo
            try {
                // Convert byteArray to ByteBuffer
                val imageBytes: ByteBuffer = ByteBuffer.wrap(byteArray)

                val basicAwSCredentials = BasicAWSCredentials(awsKey, awsAccess)
                val clientConfiguration = ClientConfiguration().apply {
                    connectionTimeout = 50000 // 50 seconds
                    socketTimeout = 50000    // 50 seconds
                }
                val amazonRekognition =
                    AmazonRekognitionClient(basicAwSCredentials, clientConfiguration)
                amazonRekognition.setRegion(
                    RegionUtils.getRegion(
                        Regions.US_WEST_2.getName()
                    )
                )
                amazonRekognition.setEndpoint(ServerUrls.rekognition)

                val detectModerationLabelsRequest = DetectModerationLabelsRequest()
                val img = Image()
                img.bytes = imageBytes
                detectModerationLabelsRequest.image = img

                val result = amazonRekognition.detectModerationLabels(detectModerationLabelsRequest)
                val labels = result.moderationLabels

                // Labels are scanned in order, and the first match leaves the block through
                // return@handleApi. For example, a label "Explicit Nudity" at 92.3 flags the
                // image, but the same label at 80.0 does not.
                for (label in labels) {
                    if (label.name.lowercase().contains("nudity") && label.confidence.toFloat() > 80.0) {
                        nudityDetectInfo = NudityDetectInfo(true, false, "", index)
                        return@handleApi nudityDetectInfo
                    }
                }

                // Reached only when no label passes both the name test and the confidence test,
                // including when the label list is empty.
                nudityDetectInfo = NudityDetectInfo(false, false, "", index)
            } catch (ex: AmazonClientException) {
                nudityDetectInfo =
                    NudityDetectInfo(
                        false,
                        true,
                        "Failed to process image. Please try again.",
                        index
                    )
            } catch (ex: Exception) {
                nudityDetectInfo = NudityDetectInfo(
                    false,
                    true,
                    "An error occurred. Please try again.",
                    index
                )
            }
            nudityDetectInfo
        }
    }

    /**
     * The first string is sent as videoUrl and the second as bio. The `!!` throws a
     * NullPointerException inside the handleApi block if the repository returns null.
     */
    fun uploadImages(
        uid: String,
        first: String,
        second: String,
        imageMap: Map<String, MultipartBody.Part>
    ) {
        handleApi(uploadResult, errorMessage) {
            userRepository.uploadProfileImages(
                userUid = uid,
                videoUrl = first,
                bio = second,
                map = imageMap
            )!!
        }
    }

    /**
     * Hands only the uid to the repository; the reply lands in bioResult.
     */
    fun generateBio(uid: String) {
        handleApi(bioResult, errorMessage) {
            userRepository.generateBio(uid)
        }
    }

    /**
     * The parameters arrive as (index, uid) but are passed on as (uid, index).
     */
    fun deleteImage(index: Int, uid: String) {
        handleApi(deleteResult, errorMessage) {
            userRepository.deleteProfileImage(uid, index)
        }
    }


    /**
     * Stores the repository reply for the selfie URL update in selfieUpdateResult.
     */
    fun updateSelfie(uid: String, url: String) {
        handleApi(selfieUpdateResult, errorMessage) {
            userRepository.updateSelfie(uid, url)
        }
    }

    /**
     * Takes an already-built RequestBody and multipart part, so encoding the uid and image is up
     * to the caller.
     */
    fun uploadSelfieImage(uid: RequestBody, body: MultipartBody.Part) {
        handleApi(selfieUploadResult, errorMessage) {
            imageRepository.uploadSelfieImage(uid, body )
        }
    }

    /**
     * Sends the report text with the uid; the reply goes to reportResult.
     */
    fun reportSelfie(uid: String, message: String) {
        handleApi(reportResult, errorMessage) {
            imageRepository.reportSelfie(uid, message )
        }
    }

}
