package com.tortenor.dating.testing

import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.SecurePrefs
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * The other side for the likes tests: a user who likes, super-likes or views "me" through the
 * app's own calls, with the signed-in session then handed back to me.
 */
object LikesUsers {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs [act] as a new user registered with [phone] (as the discovery tests make them); the session goes back to the one before. */
    fun asNewUser(phone: String, name: String, gender: String = "female", seeking: String = "male",
                  act: suspend UserRepository.(uid: String) -> Unit): String {
        val prefs = SecurePrefs.getEncryptedPrefs(app)
        val access = prefs.getString("access_token", "")!!
        val refresh = prefs.getString("refresh_token", "")!!
        val uid = DiscoveryUsers.register(phone, name = name, gender = gender, seeking = seeking)
        runBlocking { UserRepository(AppDatabase(app)).act(uid) }
        SecurePrefs.saveTokens(app, access, refresh)
        return uid
    }
}

/** The likes screens' lists, laid out as a device lays them out (the test window gives them no height). */
object LikesScreens {
    /** The card at [position] of [list], after the list is measured and laid out at a phone's size. */
    fun likeCard(list: androidx.recyclerview.widget.RecyclerView, position: Int): android.view.View {
        val width = list.width.coerceAtLeast(320)
        list.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, width, 1600)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
