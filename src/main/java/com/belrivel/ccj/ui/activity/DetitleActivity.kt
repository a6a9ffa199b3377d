/*
 * Shows the detail of one dish and lets the user save it to a locally stored list. initData reads
 * the dish id and a count from the intent, then loadDetail posts one request and fills the header
 * texts, banner image and two lists from the first returned entry. The adapters are created in
 * initView; if they are still null when the response arrives, the safe calls drop the list data.
 * The status-bar font colour follows the collapsing toolbar's scrim. A tap on the collect button
 * appends the loaded dish to the stored list unless an entry with the same id is already there.
 */
package com.belrivel.ccj.ui.activity

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.DetitleApi
import com.belrivel.ccj.http.api.DetitleApi.Bean
import com.belrivel.ccj.http.model.HttpListData
import com.belrivel.ccj.widget.XCollapsingToolbarLayout
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import com.umeng.socialize.utils.DeviceConfigInternal
import app.base.BaseActivity
import app.image.loader.ImageLoader
import app.ui.adapter.DetailMaterialAdapter
import app.ui.adapter.StepAdapter
import app.theme.SearchHistoryStore
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class DetitleActivity :BaseActivity(),XCollapsingToolbarLayout.OnScrimsListener{


    private val toolbar: Toolbar? by lazy { findViewById(R.id.bar) }

    private val collapsingToolbar: XCollapsingToolbarLayout? by lazy { findViewById(R.id.ctl_home_bar) }

    private val bannerImage: ShapeImageView? by lazy { findViewById(R.id.banner_img) }

    private val nameText: AppCompatTextView? by lazy { findViewById(R.id.tv_name) }

    private val rightImage: AppCompatImageView? by lazy { findViewById(R.id.img_right) }

    private val titleText: AppCompatTextView? by lazy { findViewById(R.id.tv_title) }

    private val collectText: ShapeTextView? by lazy { findViewById(R.id.tv_collect) }

    private val authorText: ShapeTextView? by lazy { findViewById(R.id.tv_author) }

    private val contentText: ShapeTextView? by lazy { findViewById(R.id.tv_content) }

    private val ingredientsList: RecyclerView? by lazy { findViewById(R.id.rv_ingredients) }

    private val stepList: RecyclerView? by lazy { findViewById(R.id.rv_step) }

    private val collectLodeText: ShapeTextView? by lazy { findViewById(R.id.tv_lode_collect) }


    /**
     * Stays null until a request returns at least one entry, so the collect button does nothing
     * before then.
     */
    private var selectedBean: DetitleApi.Bean? = null

    private var dishId: String? = null

    /**
     * Only shown as text in the collect count; it comes from the intent, not from the response.
     */
    private var dishNumber: String? = null

    private var ingredientAdapter: DetailMaterialAdapter? = null

    private var stepAdapter: StepAdapter? = null

    /**
     * Re-read from SearchHistoryStore on each collect tap, so it is only a working copy for that
     * click.
     */
    private var collectedBeans: MutableList<Bean>? =null


    private fun loadDetail(){

       // The request carries only the dish id, so a null id is passed on as it stands.
       EasyHttp.post(this).api(DetitleApi().setIds(dishId))
           .request(object : HttpCallback<HttpListData<Bean>>(this){
               override fun onSucceed(result: HttpListData<Bean>) {
                  // Only the first entry of the result is used, and selectedBean is what the
                  // collect button later saves. An empty result leaves the screen as it is.
                  selectedBean = result.getList()?.getOrNull(0) ?: return
                   // The list was just shown to be non-empty, so each get(0) here reads the same
                   // bean stored in selectedBean.
                   ingredientAdapter?.setData(result.getList()?.get(0)?.materialList)
                   stepAdapter?.setData(result.getList()?.get(0)?.stepList)
                   nameText?.text = result.getList()?.get(0)?.name
                   collectText?.text = "${dishNumber}人收藏"
                   authorText?.text = "作者: ${result.getList()?.get(0)?.authorname}"
                   contentText?.text = result.getList()?.get(0)?.description
                   bannerImage?.run {
                       // The banner URL is built from the entry's imageid plus a fixed prefix and
                       // a ".jpg" suffix.
                       ImageLoader.with(this@DetitleActivity.getContext()).load("http://pic.recipes.example/web/"+"${result.getList()?.get(0)?.imageid}"+".jpg").into(this)
                   }
               }
           })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detitle
    }

    override fun initData() {
        dishId = getIntentString("id")
        dishNumber = getIntentString("number")
        loadDetail()
    }

    override fun initView() {
        ImmersionBar.setTitleBar(this,toolbar)
        // Throws if the layout has no view with id ctl_home_bar, since the listener must be set
        // for the font switching below.
        collapsingToolbar!!.setOnScrimsListener(this)
        getStatusBarConfig().statusBarDarkFont(true).init();
        setOnClickListener(rightImage,collectLodeText)

        // Vertical scrolling is turned off for this list's own layout manager, so it does not take
        // vertical drags itself.
        val ingredientsLayoutManager = object :  LinearLayoutManager(DeviceConfigInternal.context) {

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        ingredientsList?.setLayoutManager(ingredientsLayoutManager)
        ingredientAdapter =  DetailMaterialAdapter(this)
        ingredientsList?.setAdapter(ingredientAdapter)


        // Same non-scrolling setup as the ingredients list, used here for the steps list.
        val stepLayoutManager = object :  LinearLayoutManager(DeviceConfigInternal.context) {

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        stepList?.setLayoutManager(stepLayoutManager)
        stepAdapter = StepAdapter(this)
        stepList?.setAdapter(stepAdapter)

    }

    override fun isStatusBarDarkFont(): Boolean {
        // Gives the starting font colour so that it matches whether the scrim is already shown.
        return collapsingToolbar!!.isScrimsShown()
    }


    override fun onScrimsStateChange(layout: XCollapsingToolbarLayout?, shown: Boolean) {
        // Dark font while the scrim is shown and light font otherwise, rebuilt on every change.
        getStatusBarConfig().statusBarDarkFont(shown).init()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.img_right){
            finish()
        }
        // Taps that come before a successful load are ignored because selectedBean is still null.
        if(view.id == R.id.tv_lode_collect && selectedBean != null){
            collectedBeans = SearchHistoryStore.getCollectList()
            var collected = false
            // No stored list yet: a new list is started with just this dish and saved.
            if(collectedBeans == null){
                collectedBeans = ArrayList()
                selectedBean?.let { collectedBeans?.add(it) }
                SearchHistoryStore.setCollectList(collectedBeans!!)
                toast("收藏成功")
            }else{
               // check whether the current dish is already saved
               for (bean:Bean in collectedBeans!!){
                   // The loop does not stop at the first match; the flag only records that some
                   // entry shares the id.
                   if(bean.id.equals(selectedBean?.id)){
                       collected = true
                   }
               }
                if (!collected){
                    selectedBean?.let { collectedBeans?.add(it) }
                    // The whole list, now with the new dish at the end, is written back to replace
                    // the stored one.
                    SearchHistoryStore.setCollectList(collectedBeans!!)
                    toast("收藏成功")
                }else{
                    // Already saved: the stored list is left unchanged and only a toast is shown.
                    toast("已收藏该菜单")
                }
            }
        }
    }
}
