/*
 * Shows a list of DetitleApi.Material entries. Each row uses the item_deitle1 layout and shows the
 * entry's name and dosage in two text views. The adapter creates one holder type, which looks up
 * its views once and fills them again for each position.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.DetitleApi
import com.hjq.shape.view.ShapeTextView
import app.base.BaseListAdapter

/**
 *    desc   : 原料列表
 */
class DetailMaterialAdapter(context: Context) : BaseListAdapter<DetitleApi.Material>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        return DetailMaterialViewHolder()
    }

    inner class DetailMaterialViewHolder : BaseItemHolder(R.layout.item_deitle1) {
        //名称
        private val nameText by lazy { findViewById<ShapeTextView>(R.id.tv_name) }

        //数量
        private val numberText by lazy { findViewById<ShapeTextView>(R.id.tv_number) }

        /**
         * Every access uses a safe call. A null item or a missing view leaves that text unchanged
         * and does not throw.
         */
        override fun bind(position: Int) {
            // 名称
            nameText?.text = getItem(position)?.name
            // 数量
            numberText?.text = getItem(position)?.dosage
        }

    }

}
