package app.dispatch

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import components.ComponentContainer
import components.ComponentFactory
import components.RestrictedComponentContainer
import concurrent.FutureAdapter

/**
 * Each interface method casts target to a different type, so an instance serves only the interface
 * it was built for.
 */
class CallbackAdapter(
   val target: Any?
) : FutureAdapter.Resolver, ComponentFactory, OnSuccessListener<Any?> {

   override fun attachCompleter(completer: FutureAdapter.Completer): Any {
      (this.target as CaptureSession).completer = completer

      return "RequestCompleteFuture"
   }

   override fun create(componentContainer: ComponentContainer): Any {
      return FirebaseInAppMessagingDisplayRegistrar.a(
         this.target as FirebaseInAppMessagingDisplayRegistrar,
         componentContainer as RestrictedComponentContainer
      )

   }

   override fun onSuccess(o: Any?) {
      // The unchecked cast lets any single-argument function receive the success value.
      val callback = this.target as Function1<Any?, Any?>
      callback.invoke(o)
   }
}
