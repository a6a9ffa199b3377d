/*
 * Shows the steps of a recipe detail, one row per DetitleApi.Step, each with a step counter, the
 * step text and a remote image. The counter comes from the row's position and the adapter's size,
 * not from the step data. The image is loaded through ImageLoader from a URL built from imageid.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.DetitleApi
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import app.base.BaseListAdapter
import app.image.loader.ImageLoader

class StepAdapter (context: Context) : BaseListAdapter<DetitleApi.Step>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter<DetitleApi.Step>.BaseItemHolder {

        return StepItemHolder()
    }
    /**
     * @fun 列表条目ViewHolder
     */
    inner class StepItemHolder :  BaseListAdapter<DetitleApi.Step>.BaseItemHolder(R.layout.item_deitle2) {
        private val number by lazy {
            findViewById<ShapeTextView>(R.id.tv_number)
        }
        private val total_number by lazy {
            findViewById<ShapeTextView>(R.id.tv_total_number)
        }
        private val img_content by lazy {
            findViewById<ShapeImageView>(R.id.img_content)
        }
        private val content by lazy {
            findViewById<ShapeTextView>(R.id.tv_content)
        }

        override fun bind(position: Int) {

            // The counter is 1-based over the adapter position: with five steps, the third row
            // reads 步骤3 and /5.
            number?.text = "步骤"+(position+1)
            total_number?.text =  "/${getItemCount()}"
            content?.text = getItem(position)?.details

            img_content?.let {
                // The URL is the fixed prefix, then imageid, then .jpg, and corners are rounded by
                // 6 pixels. A null step or imageid becomes the text null in the URL.
                ImageLoader.with(context)
                    .load("http://img.cookbook.example/web/" + getItem(position)?.imageid + ".jpg")
                    .transform(RoundedCorners(6))
                    .into(it)
            }

        }

    }

}
