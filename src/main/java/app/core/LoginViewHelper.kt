package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import app.reactive.Predicate
import com.facebook.CallbackManager

/**
 * Login result callback that ignores the result, a boolean negation and a layout inflation helper.
 */
class LoginViewHelper : Predicate<Any?>, ActivityResultCallback<Any?> {

    override fun onActivityResult(p0: Any?) {
        // The result is only type-checked; nothing else is done with it.
        val params = p0 as CallbackManager.ActivityResultParameters
    }

    override fun test(p0: Any?): Boolean {
        val p = p0 as Boolean

        // Negates the value; a null input throws on the cast to Boolean.
        return !p
    }

    companion object {
        @JvmStatic
        fun inflateLayout(parent: ViewGroup, tag: String?, resource: Int, targetParent: ViewGroup?, isParent: Boolean): View {
            // The inflater uses parent's context; the view is attached to targetParent only when
            // isParent is true.
            return LayoutInflater.from(parent.context).inflate(resource, targetParent, isParent)
        }
    }

}
