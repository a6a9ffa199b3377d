/*
 * Each list is kept as one JSON string and nothing is cached. Every read parses the string anew
 * and returns a fresh list, so a change to that list is saved only by passing it back through the
 * setter.
 */
package app.theme

import com.belrivel.ccj.http.api.DetitleApi
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The search history (key "HOSTLIST") and the collected recipes (key "LIST"), kept as JSON in
 * SPUtils and read anew on every access.
 */
object SearchHistoryStore {

    private val gson = Gson()

    var searchHistory: List<String>?
        get() = read("HOSTLIST", object : TypeToken<ArrayList<String>>() {})
        set(value) {
            SPUtils.getInstance().put("HOSTLIST", gson.toJson(value))
        }

    fun getCollectList(): MutableList<DetitleApi.Bean>? = read("LIST", object : TypeToken<ArrayList<DetitleApi.Bean>>() {})

    fun setCollectList(list: List<DetitleApi.Bean>) {
        SPUtils.getInstance().put("LIST", gson.toJson(list))
    }

    /**
     * A key never written reads as null, not as an empty list; the TypeToken subclasses carry the
     * element type, so Gson builds items of the right class.
     */
    private fun <T> read(key: String, type: TypeToken<T>): T? =
        SPUtils.getInstance().getString(key, null)?.let { gson.fromJson(it, type.type) }
}
