/*
 * Configures Glide for the app with a 500 MB disk cache in a glide folder under the cache
 * directory. The memory cache and bitmap pool are sized 20% above Glide's computed defaults, and
 * every request gets placeholder and error images. Network loading goes through the OkHttp client
 * held by EasyConfig. Glide calls applyOptions while building its instance, then calls
 * registerComponents with the built instance.
 */
package com.belrivel.ccj.http.glide

import android.content.Context

import com.belrivel.ccj.R

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.hjq.http.EasyConfig

import okhttp3.OkHttpClient

import java.io.File
import java.io.InputStream

/**
 * 配置Glide
 */
@GlideModule
class GlideConfig : AppGlideModule() {
    /**
     * 是否解析清单文件
     */
    override fun isManifestParsingEnabled(): Boolean {
        // Returning false stops Glide from scanning the manifest for modules, so only this
        // annotated module applies.
        return false
    }

    /**
     * 配置 Glide 请求选项
     */

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // A plain file at this path would block the cache directory, so it is deleted before
        // mkdirs runs.
        val diskCacheFile = File(context.cacheDir, "glide")
        //如果缓存文件是一个文件，则需要删除
        if (diskCacheFile.exists() && diskCacheFile.isFile) {
            diskCacheFile.delete()
        }

        //如果缓存文件不存在，则需要创建
        if (!diskCacheFile.exists()) {
            diskCacheFile.mkdirs()
        }

        //缓存文件大小为500MB
        builder.setDiskCache { DiskLruCacheWrapper.create(diskCacheFile, DISK_CACHE_SIZE.toLong()) }

        //获取当前应用最大运行内存来设置内存缓存
        val calculator = MemorySizeCalculator.Builder(context).build()
        // Both sizes are scaled by 1.2 below, so a computed 100 MB memory cache becomes 120 MB.
        val defaultMemoryCacheSize = calculator.memoryCacheSize
        val defaultBitmapPoolSize = calculator.bitmapPoolSize

        //内存缓存大小
        builder.setMemoryCache(LruResourceCache((defaultMemoryCacheSize * 1.2).toLong()))
        //图片对象池缓存大小
        builder.setBitmapPool(LruBitmapPool((defaultBitmapPoolSize * 1.2).toLong()))

        //填入加载中和加载出错的图片
        builder.setDefaultRequestOptions(
            RequestOptions()
                .placeholder(R.drawable.image_loading_ic)
                .error(R.drawable.image_error_ic)
        )
    }


    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Replacing the GlideUrl loader sends image downloads through this shared client instead
        // of Glide's default HTTP stack.
        val client: OkHttpClient = EasyConfig.getInstance().getClient()
        // 添加 Glide 框架扩展以支持 OkHttp 作为网络请求框架
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(client)
        )
    }

    /**
     * DISK_CACHE_SIZE is 500 × 1024 × 1024 bytes.
     */
    companion object {
        /**
         * 缓存文件大小500MB
         */
        private const val DISK_CACHE_SIZE = 524288000
    }
}
