/*
 * Feeds a ViewPager2 one BackgroundFragment per string in backgrounds, passing that string under
 * the "background_res_id" argument, while the host fragment's lifecycle governs when pages are
 * created and saved.
 */
package com.tortenor.dating.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tortenor.dating.ui.fragment.BackgroundFragment

class BackgroundPagerAdapter(
    fragment: Fragment,
    val backgrounds: ArrayList<String>
) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return backgrounds.size
    }

    override fun createFragment(position: Int): Fragment {
        return BackgroundFragment().apply {
            arguments = Bundle().apply { putString("background_res_id", backgrounds[position]) }
        }
    }

}
