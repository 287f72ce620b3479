package app.tasks2

import analytics.DeferredProvider
import analytics.Provider
import android.util.Log
import app.instrument.SdkFeatureInitializer
import callback.ResultCallback
import camera.CapturePipeline
import com.tortenor.dating.ui.fragment.registration.UserLoginRegistrationFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import completable.ActionCompletable
import completable.ErrorCompleteCompletable
import completable.PeekCompletable
import concurrent.FutureAdapter
import configs.FetchResponse
import functions.FunctionHelpers
import futures.AsyncFunction
import guard.CriticalGuard
import handlers.ErrorConsumer
import interop.CaptureOptionsControl
import messaging.CacheUpdateAction
import messaging.CampaignCacheClient
import messaging.CampaignFetcher
import messaging.ErrorFilter
import messaging.StorageWriteAction
import result.SuccessResult
import rx.Consumer
import storage.ResultCheck
import storage.StoreCleaner
import transport.Transformer
import workers.CompleterRunnable

class SessionEventHandler(val holder: Any?) : CriticalGuard.CriticalSection, Consumer,
    OnCompleteListener<Any?>, DeferredProvider.Handler, Transformer, OnSuccessListener<Any?>, AsyncFunction,
    FutureAdapter.Resolver {
    /**
     * Only a successful task updates the verification id. A failure leaves the previous value.
     */
    override fun onComplete(task: Task<Any?>) {
        val that = (holder as UserLoginRegistrationFragment)
        if (task.isSuccessful) {
            val token = task.result as String
            that.mVerificationId = token.toString()
        }
    }

    override fun execute(): Any? {
        val accumulator = (holder as StoreCleaner)
        return accumulator.cleanUp()
    }

    override fun accept(arg: Any?) {
        val response = arg as FetchResponse
        val downloadConfigs = (holder as CampaignFetcher)
        val appClient: CampaignCacheClient = downloadConfigs.cacheClient
        val writeAction = StorageWriteAction(appClient.storage, response)

        // Write the response, then refresh the cache and log it; errors are logged and swallowed
        val completable = ActionCompletable(writeAction)
            .doOnComplete(CacheUpdateAction(appClient, response))
            .doOnComplete(SdkFeatureInitializer(1))
        val peek = PeekCompletable(completable, ErrorConsumer(1), FunctionHelpers.emptyAction)
        ErrorCompleteCompletable(peek, ErrorFilter(0)).subscribe()
    }

    override fun transform(value: Any?): Any? {
        val event = value as SessionEvent
        val s = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event: $s")
        // The encoded event is logged at debug level before being returned as UTF-8 bytes.
        return s.toByteArray(Charsets.UTF_8)
    }

    override fun onSuccess(new: Any?) {
        val result = (new as SuccessResult)
        val check = (holder as ResultCallback)
        // The callback always receives null, whatever the result holds.
        check.onResult(null)
    }

    override fun handle(provider: Provider) {
        AnalyticsDeferredProxy.a(holder as AnalyticsDeferredProxy, provider)
    }

    override fun apply(input: Any?): ListenableFuture<*> {
        val check = ResultCheck()
        val timeout = CapturePipeline.PipelineTask.timeout
        val controller = (holder as CapturePipeline.PipelineTask).controller
        val listener = CapturePipeline.ResultListener(timeout, check)
        controller.addListener(listener)
        return listener.future
    }

    /**
     * The clearing work runs on the control's executor. The returned string only labels the
     * operation.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer): Any? {
        val control = holder as CaptureOptionsControl
        val task = CompleterRunnable(2, control, completer)
        control.executor.execute(task)
        return "clearCaptureRequestOptions"
    }
}
