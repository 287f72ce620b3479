package androidx.room

import com.tortenor.dating.ui.fragment.profile.MainProfileFragment

class e_2(
    private val b: Any,
    private val a: Int,
) : Runnable {
    /**
     * Any a only reads layoutManager and discards the result.
     */
    override fun run() {
        when (a) {
            else -> {
                val fragment = b as MainProfileFragment
                // Reading the lateinit property throws if it has not been set yet
                fragment.layoutManager
            }
        }
    }
}
