/*
 * Runs one of two tasks, chosen by kind. Kind 0 starts EmojiCompat font loading on a given thread
 * pool, and any other kind completes a native-app login step using the returned extras. Here kind
 * is the last constructor parameter.
 */
package app.worker

import android.os.Bundle
import androidx.emoji2.text.EmojiCompatInitializer
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import java.util.concurrent.ThreadPoolExecutor

class SwitchRunnable(
   val target: Any?,
   val argument: Any?,
   val extra: Any?,
   val kind: Int
) : Runnable {

   override fun run(
   ) {
      when (kind) {
         0 -> {
            val loader = this.target as EmojiCompatInitializer.b_2
            val callback = this.argument as androidx.emoji2.text.c_2.g_2
            val executor = this.extra as ThreadPoolExecutor

            // Any failure, including a missing font provider, is passed to the callback's a and
            // shuts the pool down, so it is not left running after a failed start.
            try {
               val config: androidx.emoji2.text.c_2.c_3? = androidx.emoji2.text.a_2.a(loader.a)
               if (config == null) {
                  throw RuntimeException("EmojiCompat font provider not available on this device.")
               }

               val metadataLoader = config.a as androidx.emoji2.text.f_2.b_2
               // The executor is written while holding the loader's lock d, so other code that
               // takes that lock sees the new value.
               synchronized(metadataLoader.d) {
                  metadataLoader.f = executor
               }
               config.a.a(androidx.emoji2.text.d_2(callback, executor))
            } catch (e: Throwable) {
               callback.a(e)
               executor.shutdown()
            }
         }
         else -> {
            val handler = this.target as NativeAppLoginMethodHandler
            val request = this.argument as LoginClient.Request
            val extras = this.extra as Bundle

            // i and then p run in order. If either throws, the request is finished through o
            // instead: a service exception passes its request error's fields, while a general
            // Facebook exception passes only its message. The service catch must stay first
            // because FacebookServiceException is a subclass of FacebookException.
            try {
               handler.i(request, extras)
               handler.p(request, extras)
            } catch (exception: FacebookServiceException) {
               val error: FacebookRequestError = exception.b
               handler.o(request, error.d, error.a(), error.b.toString())
            } catch (exception: FacebookException) {
               handler.o(request, null, exception.message, null)
            }
         }
      }
   }
}
