/*
 * Empty holder: the private constructor blocks instances, and the companion declares nothing.
 */
package com.tortenor.dating.ui.fragment.registration

class UserLifeStyleInRegistrationFragmentDirections private constructor() {

    companion object
}
