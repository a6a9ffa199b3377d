/*
 * Binds DetitleApi.Bean items into item_list rows. The name and author name go into text views, a
 * hint view is hidden, and ImageLoader loads a cover image from an address built from the bean's
 * imageid. Each view is looked up once per holder through a lazy findViewById and is treated as
 * optional, so a missing id just skips that field.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.DetitleApi
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView

import app.base.BaseListAdapter
import app.image.loader.ImageLoader

class DetailAdapter(context: Context) : BaseListAdapter<DetitleApi.Bean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter<DetitleApi.Bean>.BaseItemHolder =
        DetailViewHolder()

    inner class DetailViewHolder : BaseItemHolder(R.layout.item_list) {

        private val nameView: ShapeTextView? by lazy { findViewById(R.id.tv_name) }
        private val imageTitle: ShapeImageView? by lazy { findViewById(R.id.img_title) }
        private val authorView: ShapeTextView? by lazy { findViewById(R.id.tv_author) }
        private val toastView: ShapeTextView? by lazy { findViewById<ShapeTextView>(R.id.tv_tost) }

        override fun bind(position: Int) {
            nameView?.let {
                val item = getItem(position)
                it.text = item?.name
            }

            authorView?.let {
                val item = getItem(position)
                it.text = item?.authorname
            }

            toastView?.let {
                // INVISIBLE keeps the view's space in the row, unlike GONE.
                it.visibility = View.INVISIBLE
            }

            // The address is the image base path, then imageid, then a .jpg suffix. RoundedCorners
            // takes its radius in pixels, so 6 stays 6 px on every screen density.
            imageTitle?.let {
                ImageLoader.with(context)
                    .load("http://pic.recipes.example/web/${getItem(position)?.imageid}" + ".jpg")
                    // 圆角效果
                    .transform(RoundedCorners(6))
                    .into(it)
            }
        }
    }

}
