/*
 * Shows a list of image strings for full-size preview. Each row is a PhotoView, and ImageLoader
 * fills it from the string at that position, with no resizing or transform applied here.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.belrivel.ccj.R
import com.github.chrisbanes.photoview.PhotoView
import app.base.BaseListAdapter
import app.image.loader.ImageLoader

/**
 *    desc   : 图片预览
 */
class ImagePreviewAdapter(context: Context) : BaseListAdapter<String>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePreviewViewHolder {
        return ImagePreviewViewHolder()
    }

    inner class ImagePreviewViewHolder : BaseItemHolder(R.layout.image_preview_item) {
        /**
         * The row's root view is cast straight to PhotoView instead of being found by id. The
         * image_preview_item layout must therefore have a PhotoView as its root, or the cast
         * throws ClassCastException.
         */
        private val photoView: PhotoView by lazy { itemView as PhotoView }

        override fun bind(position: Int) {
            ImageLoader.with(context)
                .load(getItem(position))
                .into(photoView)
        }
    }

}
