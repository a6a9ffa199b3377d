/*
 * Shows hot search sort entries, each as a name and a remote picture. On bind, every holder sets
 * the name and asks ImageLoader to fetch a JPEG whose URL is built from the item's imageid, drawn
 * with rounded corners.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.SeachHotSortApi
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import app.base.BaseListAdapter
import app.image.loader.ImageLoader

class SortAdapter (context: Context) : BaseListAdapter<SeachHotSortApi.Bean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter<SeachHotSortApi.Bean>.BaseItemHolder {

        return SortItemHolder()
    }
    /**
     * @fun 列表条目ViewHolder
     */
    inner class SortItemHolder :  BaseListAdapter<SeachHotSortApi.Bean>.BaseItemHolder(R.layout.item_seach_sort) {
        private val name by lazy {
            findViewById<ShapeTextView>(R.id.tv_name)
        }
        private val imgdata by lazy {
            findViewById<ShapeImageView>(R.id.img_data)
        }
        override fun bind(position: Int) {

            name?.text = getItem(position)?.name
            // The URL is the fixed prefix plus imageid plus .jpg, so a null item or imageid
            // becomes the text null in the URL. Corners are rounded with a radius of 6 pixels.
            imgdata?.let {
                ImageLoader.with(context)
                    .load("http://img.cookbook.example/web/" + getItem(position)?.imageid + ".jpg")
                    .transform(RoundedCorners(6))
                    .into(it)
            }

        }

    }

}
