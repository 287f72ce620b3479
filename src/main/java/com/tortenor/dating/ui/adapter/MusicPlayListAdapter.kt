/*
 * Lists the songs property as playlist rows. Each row shows only the song's name and a cover
 * loaded with Glide; the subtitle, duration and play icon are hidden on every bind. Clicks go to
 * PlaylistClickListener, which gets the adapter and the bound position rather than the song. With
 * stable ids on, each row's id comes from its song's id, which lets RecyclerView keep views
 * matched to songs when the data changes.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.DataXX
import com.tortenor.dating.utils.setGone

class MusicPlayListAdapter(val clickListener: ItemClickListenerPlayList) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list sends no change notice from this class; the adapter only learns of it
     * through a notify call.
     */
    var songs: List<DataXX> = listOf()

    init {
        setHasStableIds(true) // Enable stable IDs
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.playlist_item, parent, false)
        return MusicPlayListViewHolder(itemView)
    }

    override fun getItemCount(): Int = songs.size

    override fun getItemId(position: Int): Long {
        // The id is the hash of the song's id widened to Long, so equal song ids always give equal
        // row ids.
        return songs[position].id.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MusicPlayListViewHolder
        val song = songs[position]

        viewHolder.titleView.text = song.name
        setGone(viewHolder.subtitleView)
        setGone(viewHolder.durationView)
        setGone(viewHolder.playIcon)
        // R.color.placeholder shows until the image at song.emoji has loaded.
        Glide.with(viewHolder.coverImage).load(song.emoji).placeholder(R.color.placeholder)
            .into(viewHolder.coverImage)
        viewHolder.itemView.setOnClickListener(PlaylistClickListener(this, position))
    }

    inner class MusicPlayListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title_text)
        val subtitleView: TextView = view.findViewById(R.id.subtitle_text)
        val durationView: TextView = view.findViewById(R.id.duration_text)
        val coverImage: ImageView = view.findViewById(R.id.cover_image)
        val playIcon: ImageView = view.findViewById(R.id.play_icon)
    }
}
