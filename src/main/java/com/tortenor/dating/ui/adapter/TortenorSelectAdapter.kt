package com.tortenor.dating.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setVisible as visible
import jp.wasabeef.glide.transformations.BlurTransformation
import com.tortenor.dating.data.remote.ServerUrls

/**
 * The selective profiles (TortenorSelectFragment). selectiveLimit is "unlimited" or "0": with
 * "unlimited" a card shows its photo and opens the profile (action 1), otherwise the photo is
 * blurred and the card opens the premium pop-up (action 0). The like and super-like counts show
 * a toast.
 */
class TortenorSelectAdapter(
    val listener: ItemClickListener,
    private val selectiveLimit: String,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<Detailed> = ArrayList()

    fun getData(): ArrayList<Detailed> = items

    fun setData(list: List<Detailed>) {
        items = ArrayList(list)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_like, parent, false)
        return ProfileWithTortenorTuneAdapter.LikesViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lv = holder as ProfileWithTortenorTuneAdapter.LikesViewHolder
        val item = items[position]
        lv.verifiedIcon.gone()

        if (item.likeCount == 0 && item.superlikeCount == 0) {
            lv.countLayout.gone()
        }
        if (item.likeCount == 0) {
            lv.likeContainer.gone()
        } else {
            lv.countLayout.visible()
            lv.likeContainer.visible()
            lv.likeCountText.text = if (item.likeCount <= 999) item.likeCount.toString() else "999+"
        }
        if (item.superlikeCount == 0) {
            lv.superlikeContainer.gone()
            lv.divider.gone()
        } else {
            lv.countLayout.visible()
            lv.superlikeContainer.visible()
            lv.divider.visible()
            lv.superlikeCountText.text = if (item.superlikeCount <= 999) item.superlikeCount.toString() else "999+"
        }
        lv.likeContainer.setOnClickListener(LikeCountClickListener(this, position))
        lv.superlikeContainer.setOnClickListener(SuperLikeCountClickListener(this, position))

        val url = "${ServerUrls.images}/photos/" + (item.profileImage?.firstOrNull() ?: "")
        lv.nameText.visibility = View.VISIBLE
        lv.nameText.text = item.displayName + ", " + item.age
        if (item.selfieVerify == "1") {
            lv.verifiedIcon.visible()
        }
        if (selectiveLimit == "unlimited") {
            Glide.with(lv.photo)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.color.default_avatar)
                .into(lv.photo)
            lv.card.setOnClickListener(DetailedActionClickListener(this, position))
        } else {
            Glide.with(lv.photo)
                .load(url)
                .placeholder(R.color.default_avatar)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(AppData.radius, AppData.sampling)))
                .into(lv.photo)
            lv.card.setOnClickListener(DetailedClickListener(this, position))
        }
    }
}
