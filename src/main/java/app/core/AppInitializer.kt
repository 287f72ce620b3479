/*
 * Returns a registrar's components as they are, and offers static helpers that index into a
 * profile's image list or join key parts in a fixed order.
 */
package app.core

import com.tortenor.dating.data.model.response.swipe.Detailed
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor

/**
 * Collects a registrar's components, plus small string helpers.
 */
class AppInitializer : ComponentRegistrarProcessor {

    override fun processRegistrar(p0: ComponentRegistrar): List<Component<*>> {
        val handler = p0 as ComponentRegistrar

        return handler.components
    }

    companion object {
        @JvmStatic
        fun getProfileImageAt(builder: Detailed, index: Int): Any? {
            // Throws if the image list is null or the index is outside it.
            return builder.profileImage!![index]
        }

        @JvmStatic
        fun buildKeyPair(position: Int, type: String, identify: String?): String {
            return StringBuilder(type).append(position).append(identify).toString()
        }

        @JvmStatic
        fun buildCompositeKey(questionId: Int, contentId: Int, mTag: String, userId: String?): String {
            // Parts join without separators, so tag "q", question 1, user "u" and content 2 give
            // "q1u2"; a null userId is appended as the text "null".
            return StringBuilder(mTag).append(questionId).append(userId).append(contentId).toString()
        }
    }

}
