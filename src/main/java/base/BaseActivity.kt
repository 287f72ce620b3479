package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities. It adds nothing to AppCompatActivity; MainActivity overrides what
 * it needs itself.
 */
open class BaseActivity : AppCompatActivity()
