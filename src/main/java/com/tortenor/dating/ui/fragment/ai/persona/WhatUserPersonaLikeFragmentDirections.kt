/*
 * Declares no navigation actions; the private constructor prevents creating instances.
 */
package com.tortenor.dating.ui.fragment.ai.persona

class WhatUserPersonaLikeFragmentDirections private constructor() {
    companion object
}
