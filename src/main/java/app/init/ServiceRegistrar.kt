package app.init

import android.util.Log

import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import components.ComponentContainer
import components.ComponentFactory
import components.ComponentGraph

// One class serves several callbacks; `variant` picks which component create() builds.
class ServiceRegistrar(@JvmField val variant: Int) : ComponentFactory, FeatureManager.Callback,
    OnFailureListener {
    /**
     * Forwards the completion result to the SDK unchanged; this class adds no logic of its own.
     */
    override fun onCompleted(enabled: Boolean) {
        FacebookSdk.g(enabled)
    }

    override fun create(container: ComponentContainer): Any {
        // Only variant 0 builds the transport component. Every other value builds the sessions
        // component.
        when (variant) {
            0 -> {
                // Throws ClassCastException if the container is not a ComponentGraph.
                val graph: ComponentGraph = container as ComponentGraph
                return TransportRegistrar.c(graph)
            }

            else -> {
                val graph = container as ComponentGraph
                return FirebaseSessionsRegistrar.a(graph)
            }
        }
    }

    /**
     * Only logs the error. Nothing retries the update flow.
     */
    override fun onFailure(e: Exception) {
        Log.e("AppUpdate_update", "Failed to start update flow", e)
    }
}
