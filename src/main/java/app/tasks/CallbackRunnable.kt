package app.tasks

import android.graphics.Typeface
import androidx.core.content.res.g_2
import app.capture.CaptureProcessor
import app.dispatch.IndexRunnable
import app.dispatch.UiRunnable
import app.executors.AppExecutors
import app.listeners.ErrorListener
import com.tortenor.dating.ui.fragment.chat.MessageListFragment

class CallbackRunnable(
    val tag: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                val message = argument as SurfaceInfo
                val listener = target as SurfaceRecreationRequest.InfoListener
                listener.onInfoUpdate(message)
            }
            1 -> {
                val messageRef = target as CaptureProcessor
                val query = argument as CaptureProcessor.InputPacket
                val initCompletionSource = query.getRequest()
                try {
                    if (query.getRequest().outputOptions == null) {
                        val processedMessage = messageRef.processInMemory(query)
                        AppExecutors.mainThreadExecutor().execute(DeferredActionRunnable(1, initCompletionSource, processedMessage))
                    } else {
                        val result = messageRef.processOnDisk(query)
                        AppExecutors.mainThreadExecutor().execute(UiRunnable(0, initCompletionSource, result))
                    }
                } catch (e: CaptureProcessingException) {
                    AppExecutors.mainThreadExecutor().execute(IndexRunnable(0, initCompletionSource, e))
                } catch (e: OutOfMemoryError) {
                    val engineError = CaptureProcessingException("Processing failed due to low memory.", e)
                    AppExecutors.mainThreadExecutor().execute(IndexRunnable(0, initCompletionSource, engineError))
                } catch (e: RuntimeException) {
                    val engineError = CaptureProcessingException("Processing failed.", e)
                    AppExecutors.mainThreadExecutor().execute(IndexRunnable(0, initCompletionSource, engineError))
                }
            }
            2 -> {
                val e = target as g_2.e_2
                val initialHeight = argument as Typeface
                e.c(initialHeight)
            }
            3 -> {
                val target = target as MessageListFragment
                val message = argument as String
                target.viewModel.sendMessage(
                    target.uid,
                    target.uid2,
                    message,
                    "",
                    target.uid,
                    target.uid2,
                    "TEXT",
                    null
                )
            }
            else -> {
                val query = argument as String
                (target as ErrorListener).onError(query)
            }
        }
    }
}
