package com.tortenor.dating.testing

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * What a device does when the user leaves the app, done as the next test begins (Robolectric
 * calls this plugin then; META-INF/services names it): the activities the test before started
 * clear their view models, and the calls they have under way stop. Left running, such a call
 * goes out with the next test's session (another user's token), the stand-in refuses it, and the
 * refusal signs that session out.
 */
class EndOfTest : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Screens.started.onEach { it.viewModelStore.clear() }.clear()
    }
}
