/*
 * Shows the user's own songs in a RecyclerView with stable ids taken from each song's id.
 * fragmentName selects how rows are bound. In the default mode, row 0 is a banner that can
 * collapse to zero size depending on fragment and two AppData flags. updateSongs removes duplicate
 * ids, diffs the result against the current list, then swaps the list in. Row clicks read the
 * holder's live position and hand the current songs list to the item click listener.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.diffCallbackOwnSong
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import timber.log.Timber

/**
 * Adapter for the user's own songs. fragmentName picks the binding mode ("swipe", "tortenorCreation"
 * or any other), and fragment is checked only against "swipeProfile" for the first row.
 */
class UserOwnSongListAdapter(
    val fragmentName: String,
    val fragment: String,
     val itemClickListener: ItemClickListenerSong
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only through updateSongs, which keeps it in step with the notifications DiffUtil
     * sends.
     */
    var songs: List<GetOwnSongData> = listOf()

    init {
        // Stable ids come from getItemId, so RecyclerView can follow a row across diff updates by
        // song id.
        setHasStableIds(true)
    }

    inner class UserOwnSongListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout = view.findViewById<ConstraintLayout>(R.id.main)
         val moodView = view.findViewById<TextView>(R.id.songMood)
        val imageView = view.findViewById<ImageView>(R.id.playTimeTV)
         val badgeView = view.findViewById<TextView>(R.id.promotedBadge)
         val titleView = view.findViewById<TextView>(R.id.songTitle)
         val playIconView = view.findViewById<ImageView>(R.id.playIcon)
         val extraTextView = view.findViewById<TextView>(R.id.songTitleShadow)
        /**
         * Captured when the holder is created, so a row collapsed to zero size can be restored
         * when the holder is rebound.
         */
        val defaultLayoutParams = rootLayout.layoutParams


    }

    override fun getItemCount() = songs.size

    /**
     * The id's hash becomes the stable id; every song without an id gets 0.
     */
    override fun getItemId(position: Int): Long {
        return if (songs[position]._id != null) {
            songs[position]._id.hashCode().toLong()
        } else 0L
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated without attaching it, leaving RecyclerView to add it to the parent.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_own_song_list, parent, false)
        return UserOwnSongListViewHolder(view)
    }

    /**
     * In "swipe" and "tortenorCreation" mode every row shows its song. In any other mode row 0 is a
     * banner slot, and song data is shown from row 1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        val songItem = holder as UserOwnSongListViewHolder
        val song = songs[position]
        val isSwipe = fragmentName == "swipe"

        if (isSwipe) {
            songItem.titleView.text = song.title
           songItem.moodView.text = song.mood
           songItem.badgeView.setGone()
            songItem.playIconView.setGone()
            songItem.extraTextView.setGone()

            Glide.with(songItem.imageView)
                .load(song.image_url)
                .placeholder(R.color.splash_layer)
                .into(songItem.imageView)

        } else if (fragmentName == "tortenorCreation") {

            songItem.titleView.text = song.title
            songItem.moodView.text = song.mood
            songItem.badgeView.setGone()
            songItem.playIconView.setGone()
            songItem.extraTextView.setGone()

            Glide.with(songItem.imageView)
                .load(song.image_url)
                .placeholder(R.color.splash_layer)
                .into(songItem.imageView)

        } else {
            val songListSize = songs.size
            Timber.tag("songListSize").d(songListSize.toString())

            // Holders are recycled, so the saved layout params are restored first; otherwise a
            // holder collapsed at row 0 would stay invisible at any other row.
            songItem.rootLayout.layoutParams = songItem.defaultLayoutParams
            when {
                // Example: with fragment "swipeProfile" and swipeBannerEnabled false, row 0 gets 0
                // by 0 layout params and takes no space.
                position == 0 && fragment == "swipeProfile" && !AppData.swipeBannerEnabled -> {
                    songItem.rootLayout.layoutParams = RecyclerView.LayoutParams(0, 0)

                }

                // Also reached for "swipeProfile" when the swipe banner is enabled, so that case
                // then depends on tortenorBannerEnabled.
                position == 0 && !AppData.tortenorBannerEnabled -> {
                    songItem.rootLayout.layoutParams = RecyclerView.LayoutParams(0, 0)

                }

                // Banner row: the promoted badge and play icon show over a fixed drawable instead
                // of the song's image.
                position == 0 -> {

                    songItem.badgeView.setVisible()
                    songItem.playIconView.setVisible()
                    songItem.extraTextView.setGone()

                    Glide.with(songItem.imageView)
                        .load(R.drawable.generate_tortenor_song)
                        .placeholder(R.color.splash_layer)
                        .into(songItem.imageView)
                }

                (position >= 1) -> {

                    // From row 1 on, the row shows the song at that same index, so songs[0] is
                    // never displayed in this mode.
                    songItem.titleView.text = song.title
                    songItem.moodView.text = song.mood
                    songItem.badgeView.setGone()
                    songItem.playIconView.setGone()
                    songItem.extraTextView.setGone()

                    Glide.with(songItem.imageView)
                        .load(song.image_url)
                        .placeholder(R.color.splash_layer)
                        .into(songItem.imageView)
                }
            }

        }

        Timber.tag("CheckSongRecycler").d("Binding item at position: $position with data: ${songs[position]}")

        // The position is read when the row is clicked; the listener pairs it with whatever list is
        // current at click time.
        songItem.itemView.setOnClickListener { v ->
            val clickedPosition = songItem.adapterPosition
            // adapterPosition is read at click time, so a row that has moved since binding still
            // maps to the right song; clicks with no position are ignored.
            if (clickedPosition != RecyclerView.NO_POSITION) {
                UserOwnSongClickListener(this, clickedPosition).onClick(v)
            }
        }

    }



    /**
     * The diff is computed against the old list before songs is reassigned, and updates are
     * dispatched after it. Rebinding therefore reads the new list. Example: ids [a, b, a, null,
     * null] become [a, b, null, null].
     */
    fun updateSongs(newList: List<GetOwnSongData>) {
        // Keeps the first item per id; items without an id are all kept
        val seenIds = mutableSetOf<String?>()
        val distinctList = newList.filter {
            val id = it._id
            if (id in seenIds) {
                false
            } else {
                id?.let { seenIds.add(it) }
                true
            }
        }
            // The diff callback gets a copy of the filtered list.
            val diffCallback = diffCallbackOwnSong(songs, ArrayList(distinctList))
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            songs = distinctList
            Timber.tag("song: update_adapter").d(newList.toString())
            diffResult.dispatchUpdatesTo(this)
        }





}
