/*
 * Shows songs as carousel rows with title, mood and cover image, and hands each tap to a click
 * listener object built from this adapter and the row's current position. submitList replaces the
 * whole list: it drops repeated ids, diffs the old list against the new one and dispatches only
 * the changes, while stable ids keep row identity across updates.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.diffCallbackOwnSong
import timber.log.Timber

class SimilarSongListAdapter(fragment : FragmentActivity, title : String, val itemClickListener : ItemClickListenerSong): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = songList.size

    var songList: List<GetOwnSongData> = listOf()
    init {
        // RecyclerView refuses a change to stable-id mode once observers are attached, so it is
        // set here, before any can be.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val song = songList[position]
        // The row id comes from songId, so a song keeps the same row id across list updates.
        return song.songId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UserOwnSongListViewHolder).bindImage(songList[position])
        // The listener reads the holder's current position when the item is tapped.
        holder.itemView.setOnClickListener { v ->
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                SimilarSongClickListener(this@SimilarSongListAdapter, currentPosition).onClick(v)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.carousel_size_with_mood_desc, parent, false)
        return UserOwnSongListViewHolder(view)
    }

    fun submitList(newVal: List<GetOwnSongData>) {
        // Keeps the first song for each id; songs without an id are always kept
        val distinctList = mutableListOf<GetOwnSongData>().apply {
            // Example: songs with ids a, a, null, b, null become a, null, b, null; the second a is
            // dropped and the order is kept.
            val localSet = mutableSetOf<String?>()
            newVal.forEach {
                if(!localSet.contains(it._id)){
                    it._id?.let { id -> localSet.add(id) }
                    add(it)
                }
            }
        }
        // The diff needs the old songList, so it runs first; songList is then replaced before
        // dispatch so that rows rebound by the dispatched updates read the new data.
        val diffResult = DiffUtil.calculateDiff(diffCallbackOwnSong(songList, ArrayList(distinctList)))
        songList = distinctList
        // The tag covers only the next log call, which logs the raw input list with its
        // duplicates.
        Timber.tag("song: update_adapter")
        Timber.d(newVal.toString())
        diffResult.dispatchUpdatesTo(this)
    }

    inner class UserOwnSongListViewHolder(view : View) : RecyclerView.ViewHolder(view) {

        private val title = view.findViewById<TextView>(R.id.tv_title)
        private val mood = view.findViewById<TextView>(R.id.tv_subtitle)
        private val image = view.findViewById<ImageView>(R.id.song_image)

        fun bindImage(songData : GetOwnSongData) {
            title.text = songData.title
            mood.text = songData.mood
            image.apply {
                Glide.with(this).load(songData.image_url).placeholder(R.drawable.logo_white_tagline).into(this)
            }
        }
    }

}
