/*
 * Lists GetOwnSongData songs with title, mood and a Glide-loaded cover image, and reports row taps
 * through SongClickListener. updateList replaces the songs list after removing repeated _id values
 * and computing a DiffUtil result against the old list. Only the changed rows are then animated.
 * Stable ids come from songId.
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
import timber.log.Timber

class RecommendedAndPopularSongListAdapter(
    val title: String,
    val itemClickListener: ItemClickListenerSong
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var songs = listOf<GetOwnSongData>()
    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return songs.size
    }

    /**
     * Each id is the songId hash, and songs with a null songId all share id 0. Duplicates are
     * removed by _id, not songId.
     */
    override fun getItemId(position: Int): Long {
        return songs[position].songId?.hashCode()?.toLong() ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         holder as RecommendedAndPopularSongListViewHolder
        val data = songs[position]
        data.let {
            Timber.tag("songList_size").d(it.title.toString())
            holder.titleText.text = it.title
            holder.moodText.text = it.mood
            val imageView = holder.imageView
            Glide.with(imageView)
                .load(it.image_url)
                .placeholder(R.color.default_avatar)
                .into(imageView)

        }

        // Set click listener for each item; it reads the holder's current position when tapped.
        holder.itemView.setOnClickListener { v ->
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                SongClickListener(this, currentPosition).onClick(v)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_song, parent, false)
        return RecommendedAndPopularSongListViewHolder(view)

    }


    /**
     * Keeps the first song for each _id. Null ids are never recorded, so every song with a null
     * _id stays; for _ids [x, y, x] two songs remain.
     */
    fun updateList(newList: List<GetOwnSongData>) {
        // Filter out duplicates based on a unique field (e.g., 'id')
        val seen = mutableSetOf<String?>()
        val distinctSongList = newList.filter { song ->
            val id = song._id
            if (id in seen) {
                false
            } else {
                if (id != null) {
                    seen += id
                }
                true
            }
        }

        // The diff is computed against the old songs before songs is replaced. songs must hold the
        // new list before dispatch, because the rebinds it triggers read from songs.
        val diffResult = DiffUtil.calculateDiff(diffCallbackOwnSong(songs, ArrayList(distinctSongList)))
        songs = distinctSongList
        Timber.tag("song: update_adapter").d(newList.toString())
        diffResult.dispatchUpdatesTo(this)
    }
    inner class RecommendedAndPopularSongListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText = itemView.findViewById<TextView>(R.id.titleText)
        val moodText = itemView.findViewById<TextView>(R.id.moodText)
        val root = itemView.findViewById<ConstraintLayout>(R.id.root)
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)


    }

}
