package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import com.facebook.CallbackManager

/**
 * Login result callback that ignores the result, and a layout inflation helper.
 */
class LoginViewHelper : ActivityResultCallback<Any?> {

    override fun onActivityResult(p0: Any?) {
        // The result is only type-checked; nothing else is done with it.
        val params = p0 as CallbackManager.ActivityResultParameters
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
