/*
 * Binds ListApi.Bean category entries into item_list rows. Each row shows a name, an author, a
 * collect and like count line, and a cover image. The image address is a fixed prefix, then the
 * item's imageid, then ".jpg". ImageLoader loads it with rounded corners of 6 pixels. One holder
 * type serves every row.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.ListApi
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import app.base.BaseListAdapter
import app.image.loader.ImageLoader

/**
 *    desc   : 分类列表
 */
class ListItemAdapter(context: Context) : BaseListAdapter<ListApi.Bean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        return ListItemViewHolder()
    }

    inner class ListItemViewHolder : BaseItemHolder(R.layout.item_list) {
        //名字
        private val nameText by lazy { findViewById<ShapeTextView>(R.id.tv_name) }
        //图标
        private val imageTitle by lazy { findViewById<ShapeImageView>(R.id.img_title) }
        //作者
        private val authorText by lazy { findViewById<ShapeTextView>(R.id.tv_author) }
        //toast
        private val toastText by lazy { findViewById<ShapeTextView>(R.id.tv_tost) }


        /**
         * Each field calls getItem(position) again. For collectCount 5 and likeCount 8 the count
         * line reads "收藏5 点赞8", with no space after either label. A null value prints as "null".
         */
        override fun bind(position: Int) {
            // 设置名称
            nameText?.text = getItem(position)?.name

            //设置作者
            authorText?.text = getItem(position)?.authorname

            //设置收藏浏览
            toastText?.text = "收藏${getItem(position)?.collectCount} 点赞${getItem(position)?.likeCount}"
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
