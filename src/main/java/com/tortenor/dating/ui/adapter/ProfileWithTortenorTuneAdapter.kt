/*
 * Binds Detailed profiles into like cards that show capped like and superlike counts and, when the
 * profile has a selfieVerify value, its first profile photo with name and age. Every bind first
 * hides the parts that only some profiles show, then shows them again where that profile needs
 * them, so recycled holders don't keep another profile's state. Clicks on the like count,
 * superlike count and card go to listener objects built with this adapter and the position at bind
 * time. Stable ids come from each item's uid, and the companion helper removes repeated uids from
 * a list.
 */
package com.tortenor.dating.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setVisible as visible
import com.google.android.material.imageview.ShapeableImageView
import app.core.AppInitializer as PhotoUrlHelper
import timber.log.Timber
import com.tortenor.dating.data.remote.ServerUrls

class ProfileWithTortenorTuneAdapter(
    var items: ArrayList<Detailed>,
    val itemClickListener: ItemClickListener,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var displayedItems = listOf<Detailed>()
    init {
        // Stable ids let RecyclerView match rows by getItemId across updates, so that method has
        // to give distinct profiles distinct ids.
        setHasStableIds(true)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id is the uid's hash code; every item with a null uid gets id 0.
     */
    override fun getItemId(position: Int): Long {
        return items[position].uid?.hashCode()?.toLong() ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val lv = holder as LikesViewHolder
        // The badge is hidden on every bind and shown again below only when selfieVerify is "1".
        lv.verifiedIcon.gone()

        // When both counts are zero the whole count panel is hidden; either non-zero branch below
        // makes it visible again.
        if (items[position].likeCount == 0 && items[position].superlikeCount == 0) {
            lv.countLayout.gone()
        }

        if (items[position].likeCount == 0) {
            lv.likeContainer.gone()
        } else {
            lv.countLayout.visible()
            lv.likeContainer.visible()
            // Counts are capped for display: 999 shows as "999", 1000 shows as "999+".
            if (items[position].likeCount <= 999) {
                lv.likeCountText.text = items[position].likeCount.toString()
            } else {
                lv.likeCountText.text = "999+"
            }
        }

        // The divider follows the superlike block, so it only appears when there is a superlike
        // count to separate.
        if (items[position].superlikeCount == 0) {
            lv.superlikeContainer.gone()
            lv.divider.gone()
        } else {
            lv.countLayout.visible()
            lv.superlikeContainer.visible()
            lv.divider.visible()
            if (items[position].superlikeCount <= 999) {
                lv.superlikeCountText.text = items[position].superlikeCount.toString()
            } else {
                lv.superlikeCountText.text = "999+"
            }

        }

        // These listeners keep the position as it was when the row was bound.
        lv.likeContainer.setOnClickListener(ProfileLikeCountClickListener(this, position) )
        lv.superlikeContainer.setOnClickListener(ProfileSuperlikeCountClickListener(this, position) )

        //name and age
        lv.nameText.visibility = View.GONE

        // Photo, name and age are shown only for profiles with a selfieVerify value; otherwise the
        // name stays hidden.
        if(items[position].selfieVerify!=null)
        {

            // The image URL is the server's photos path followed by the profile's first image, at
            // index 0.
            val url = "${ServerUrls.images}/photos/" + PhotoUrlHelper.getProfileImageAt(items[position], 0)
            // displayName must be non-null here, since !! throws otherwise.
            val nameAge = items[position].displayName!!  + ", " + items[position].age

            Timber.tag("app-->" + "image--").d(url)
            lv.photo.background

            lv.nameText.visibility=View.VISIBLE
            lv.photo.visibility = View.VISIBLE
            Glide.with(lv.photo)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.color.default_avatar)
                .into(lv.photo)
            lv.nameText.text = nameAge

            if(items[position].selfieVerify == "1")
            {
                lv.verifiedIcon.visibility = View.VISIBLE
            }
        } else {
            // A recycled holder drops the photo of the profile it showed before.
            Glide.with(lv.photo).clear(lv.photo)
        }

        lv.card.setOnClickListener(ProfileDetailClickListener(this, position))

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_like, parent, false)
        return LikesViewHolder(view)
    }


    class LikesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ShapeableImageView = itemView.findViewById(R.id.likeImage)
        val nameText: TextView  = itemView.findViewById(R.id.nameTextView)
        val verifiedIcon = itemView.findViewById<ImageView>(R.id.verifiedIcon)
        val infoLayout = itemView.findViewById<LinearLayout>(R.id.infoLayout)
        val countLayout = itemView.findViewById<LinearLayout>(R.id.countLayout)
        val superlikeContainer = itemView.findViewById<LinearLayout>(R.id.superlikeContainer)
        val likeContainer = itemView.findViewById<LinearLayout>(R.id.likeContainer)
        val likeCountText = itemView.findViewById<TextView>(R.id.likeCount)
        val superlikeCountText = itemView.findViewById<TextView>(R.id.superlikeCount)
        val card = itemView.findViewById<CardView>(R.id.card)
        val divider = itemView.findViewById<View>(R.id.divider)

    }

    companion object {

        /**
         * Keeps the first item for each uid in list order. Null uids are never added to seen, so
         * every null-uid item is kept; for uids [a, b, a, null, null] the result is [a, b, null,
         * null].
         */
        fun distinctByUid(list: List<Detailed>): ArrayList<Detailed> {
            val seen = mutableSetOf<String?>()
            return list.filter { item ->
                val uid = item.uid
                if (uid in seen) {
                    false
                } else {
                    if (uid != null) {
                        seen += uid
                    }
                    true
                }
            } as ArrayList<Detailed>
        }
    }

}
