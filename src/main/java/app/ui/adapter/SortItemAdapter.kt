/*
 * Fills one grid cell for a sub-category with its name and a picture whose address is derived from
 * the item's imageid. The picture is loaded with rounded corners through the app's ImageLoader.
 * Unlike the category list, items here are non-null.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.image.loader.ImageLoader
import com.belrivel.ccj.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrivel.ccj.http.api.TotalSortListApi
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView

class SortItemAdapter(context: Context) : BaseListAdapter<TotalSortListApi.List2>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        return SortItemHolder()
    }

    inner class SortItemHolder : BaseItemHolder(R.layout.item_total_sort2) {
        private val nameView: ShapeTextView? by lazy { findViewById(R.id.tv_name) }
        private val imageView: ShapeImageView? by lazy { findViewById(R.id.img_title) }

        override fun bind(position: Int) {
            // The views are looked up once per holder through lazy properties and are skipped if
            // the layout lacks them.
            if (nameView != null) {
                nameView!!.text = getItem(position).name
            }
            if (imageView != null) {
                // The address is built from the item's imageid field, e.g. "abc" gives
                // ".../web/abc.jpg".
                val url: String = "http://images.example/web/" + getItem(position).imageid + ".jpg"
                // RoundedCorners takes its radius in pixels, so the corner is 6 px whatever the
                // screen density.
                ImageLoader.with(context).load(url)
                    .transform(RoundedCorners(6))
                    .into(imageView!!)
            }
        }
    }
}
