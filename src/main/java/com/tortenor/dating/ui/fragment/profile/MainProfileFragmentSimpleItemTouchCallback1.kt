package com.tortenor.dating.ui.fragment.profile

import androidx.recyclerview.widget.t_2

/**
 * Adds no behaviour, so every callback is t_2's own.
 */
class MainProfileFragmentSimpleItemTouchCallback1 : t_2()
