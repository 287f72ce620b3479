/*
 * Turns a service-method invocation into a new OkHttpCall built from the stored request factory,
 * call factory and response converter, then lets a subclass's c decide what the caller gets back.
 * a_2 returns the adapter's result directly. c_2 and b_2 adapt the call, read the coroutine
 * continuation from the last argument and hand the call to helpers, so they serve suspending
 * methods. b_2 picks its helper by the flag e.
 */
package retrofit2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.CancellableContinuationImpl

import okhttp3.ResponseBody

abstract class o_2<ResponseT, ReturnT>(
  val a: RequestFactory,
  val b: okhttp3.Call.Factory,
  val c: Converter<ResponseBody, ResponseT>
) : ServiceMethod<ReturnT>() {

  /**
   * Each invocation builds its own OkHttpCall from the instance and args, so no call object is
   * shared between invocations.
   */
  final override fun a(args: Array<out Any>?, instance: Any?): ReturnT {
    return c(
      OkHttpCall<ResponseT>(
        a,
        instance,
        args,
        b,
        c
      ), args
    )
  }

  /**
   * Receives the fresh call plus the original args; subclasses that serve suspend functions read
   * the continuation from args.
   */
  abstract fun c(call: OkHttpCall<ResponseT>, args: Array<out Any>?): ReturnT

  class a_2<ResponseT, ReturnT>(
    requestFactory: RequestFactory,
    callFactory: okhttp3.Call.Factory,
    responseConverter: Converter<ResponseBody, ResponseT>,
    val d: CallAdapter<ResponseT, ReturnT>
  ) : o_2<ResponseT, ReturnT>(
    requestFactory, callFactory, responseConverter) {

    /**
     * The args are not used here; the adapter alone produces the return value.
     */
    override fun c(call: OkHttpCall<ResponseT>, args: Array<out Any>?): ReturnT {
      return d.adapt(call)
    }
  }

  class c_2<ResponseT>(
    requestFactory: RequestFactory,
    callFactory: okhttp3.Call.Factory,
    responseConverter: Converter<ResponseBody, ResponseT>,
    val d: CallAdapter<ResponseT, Call<ResponseT>>
  ) : o_2<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {

    override fun c(call: OkHttpCall<ResponseT>, args: Array<out Any>?): Any? {

      val newCall = d.adapt(call)

      // A suspend function's continuation arrives as its final argument, so the last element is
      // taken as the continuation.
      var continuation: Continuation<Any?> = args?.get(args.lastIndex) as Continuation<Any?>

      return try {

        // Suspends until the enqueued call reports its response
        val cancellableContinuation = CancellableContinuationImpl<Any?>(1, continuation.intercepted())

        cancellableContinuation.r()
        cancellableContinuation.t(`KotlinExtensions$awaitResponse$2$1`(newCall))

        // The call runs asynchronously via enqueue, and its callback holds the continuation so the
        // response can resume the suspended caller.
        newCall.enqueue(`KotlinExtensions$awaitResponse$2$2`(cancellableContinuation))

        cancellableContinuation.p()

      }catch (e: Exception){
        // An Exception thrown while setting up the suspension is passed to suspendAndThrow along
        // with the caller's continuation.
        KotlinExtensions.suspendAndThrow(e, continuation)
      }

    }
  }

  class b_2<ResponseT>(
    requestFactory: RequestFactory,
    callFactory: okhttp3.Call.Factory,
    responseConverter: Converter<ResponseBody, ResponseT>,
    val d: CallAdapter<ResponseT, Call<ResponseT>>,
    val e: Boolean
  ) : o_2<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {

    override fun c(call: OkHttpCall<ResponseT>, args: Array<out Any>?): Any? {

      val newCall = d.adapt(call)

      // The continuation is taken from the last argument, as in c_2.
      val continuation = args?.get(args.lastIndex) as Continuation<Any?>

      return try {

        // When e is true the call is cast to Call<Unit?> and handed to KotlinExtensions.b instead
        // of KotlinExtensions.a.
        if (e)
          KotlinExtensions.b(newCall as Call<Unit?>, continuation)
        else
          KotlinExtensions.a(newCall, continuation)

      // Fatal errors are rethrown; anything else is delivered through the continuation
      }catch (error: VirtualMachineError){
        throw error
      }catch (error: ThreadDeath){
        throw error
      }catch (error: LinkageError){
        throw error
      }catch (error: Throwable){
        KotlinExtensions.suspendAndThrow(error, continuation)
      }

    }
  }
}
