/*
 * Shows image paths in a three-column grid. Each cell loads its image as a bitmap. Its check box
 * is ticked when the path appears in mSelectImages, the list the constructor receives. The adapter
 * only reads that list and works out the check state again on every bind.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrivel.ccj.R
import app.base.BaseListAdapter
import app.image.loader.ImageLoader

/**
 *    desc   : 选择图片
 */
class ImageSelectAdapter(context: Context, private val mSelectImages:List<String>) : BaseListAdapter<String>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageSelectViewHolder {
        return ImageSelectViewHolder()
    }
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 3)
    }

    inner class ImageSelectViewHolder : BaseItemHolder(R.layout.image_select_item) {

        private val imageView by lazy { findViewById<ImageView>(R.id.iv_image_select_image) }
        private val checkBox by lazy { findViewById<CheckBox>(R.id.cb_image_select_check) }

        override fun bind(position: Int) {
            val imagePath = getItem(position)

            imageView?.let {
                ImageLoader.with(context).asBitmap().load(imagePath).into(it)
            }

            // List.contains compares whole path strings for equality. The list is kept by
            // reference, so if its owner changes it, the change shows on the next bind of each
            // cell.
            checkBox?.isChecked = mSelectImages.contains(imagePath)
        }
    }

}
