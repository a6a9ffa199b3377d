/*
 * Holds two recipe list adapters. HotListAdapter shows HotList.Bean rows with a name, an author
 * label and a cover image. HotlistAdapter shows HotlistApi.Bean.RecipeResultList rows with a name,
 * content, a collect and view count line, and a cover image. In both, the cover address is a fixed
 * host prefix, then the item's imageid, then ".jpg". ImageLoader loads it with rounded corners of
 * 6 pixels. Each adapter has one holder type, whose views are found lazily on first use.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.HotList
import com.belrivel.ccj.http.api.HotlistApi
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import app.base.BaseListAdapter
import app.image.loader.ImageLoader

/**
 *    desc   : 热门列表
 */
class HotListAdapter(context: Context) : BaseListAdapter<HotList.Bean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        return HotViewHolder()
    }

    inner class HotViewHolder : BaseItemHolder(R.layout.item_hot) {
        private val imageTitle by lazy { findViewById<ShapeImageView>(R.id.img_title) }
        private val authorText by lazy { findViewById<TextView>(R.id.tv_author) }
        private val nameText by lazy { findViewById<TextView>(R.id.tv_name) }

        /**
         * The author line is the fixed prefix 作者： joined to authorname. A null item or name is
         * turned into the text "null" by string concatenation.
         */
        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {
            // 名称
            nameText?.text = getItem(position)?.name
            // 作者
            authorText?.text = "作者：" + getItem(position)?.authorname
            // 图标
            imageTitle?.let { itemImage ->
                ImageLoader.with(context)
                    .load("http://pic.recipes.example/web/" + getItem(position)?.imageid + ".jpg")
                    .transform(RoundedCorners(6))
                    .into(itemImage)
            }

        }
    }
}

/**
 * Uses the item_seach layout. Apart from the item type and the fields shown, it works the same way
 * as HotListAdapter above.
 */
class HotlistAdapter (context: Context) : BaseListAdapter<HotlistApi.Bean.RecipeResultList>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter<HotlistApi.Bean.RecipeResultList>.BaseItemHolder {

        return HotlistItemHolder()
    }
    /**
     * @fun 列表条目ViewHolder
     */
    inner class HotlistItemHolder :  BaseListAdapter<HotlistApi.Bean.RecipeResultList>.BaseItemHolder(R.layout.item_seach) {
        private val name by lazy {
            findViewById<ShapeTextView>(R.id.tv_name)
        }
        private val img by lazy {
            findViewById<ShapeImageView>(R.id.img_title)
        }
        private val content by lazy {
            findViewById<ShapeTextView>(R.id.tv_content)
        }
        private val tost by lazy {
            findViewById<ShapeTextView>(R.id.tv_tost)
        }
        override fun bind(position: Int) {

            name?.text = getItem(position)?.name
            content?.text =getItem(position)?.content
            // With collectNum 12 and enjoyNum 300 this reads "收藏 12 浏览 300". Kotlin string
            // templates print a null value as "null".
            tost?.text = "收藏 ${getItem(position)?.collectNum} 浏览 ${getItem(position)?.enjoyNum}"
            img?.let {
                ImageLoader.with(context)
                    .load("http://img.cookbook.example/web/" + getItem(position)?.imageid + ".jpg")
                    .transform(RoundedCorners(6))
                    .into(it)
            }

        }

    }

}
