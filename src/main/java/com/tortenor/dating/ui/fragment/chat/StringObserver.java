/*
 * Casts each observed value to String and does nothing else with it.
 */
package com.tortenor.dating.ui.fragment.chat;

import androidx.lifecycle.Observer;

public final class StringObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        String value = (String) obj;
    }
}
