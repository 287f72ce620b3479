package com.tortenor.dating.ui.fragment.ai.persona

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.dating.R

/**
 * Global actions of the navigation graph, in the form Safe Args generates them.
 */
class NavGraphDirections private constructor() {
  private data class ActionDestinationToExportFragment(
    val sessionId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_destination_to_exportFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sessionId", this.sessionId)
        return result
      }
  }

  companion object {
    fun actionDestinationToExportFragment(sessionId: String): NavDirections =
        ActionDestinationToExportFragment(sessionId)
  }
}
