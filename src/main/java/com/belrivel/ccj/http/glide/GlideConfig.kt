package com.belrivel.ccj.http.glide

import android.content.Context

import com.belrivel.ccj.R

import d.e.a.d_2
import d.e.a.p.c_2
import d.e.a.s.p.a0.k
import d.e.a.s.p.b0.i_2
import d.e.a.s.p.b0.l
import d.e.a.s.q.g_2

import okhttp3.OkHttpClient

import java.io.File
import java.io.InputStream

/**
 * 配置Glide
 */
@c_2
class GlideConfig : d.e.a.u.a() {
    /**
     * 是否解析清单文件
     */
    override fun c(): Boolean {
        return false
    }

    /**
     * 配置 Glide 请求选项
     */

    override fun a(context: Context, builder: d_2) {
        // A plain file named glide in the cache dir would make mkdirs below fail, so it is deleted
        // first.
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
        builder.j { d.e.a.s.p.b0.e_2.d(diskCacheFile, DISK_CACHE_SIZE.toLong()) }

        //获取当前应用最大运行内存来设置内存缓存
        val calculator = l.a(context).a()
        // Both defaults are scaled by 1.2 and truncated by toLong. For example, 100,000,000 bytes
        // becomes 120,000,000.
        val defaultMemoryCacheSize = calculator.d()
        val defaultBitmapPoolSize = calculator.b()

        //内存缓存大小
        builder.q(i_2((defaultMemoryCacheSize * 1.2).toLong()))
        //图片对象池缓存大小
        builder.e(k((defaultBitmapPoolSize * 1.2).toLong()))

        //填入加载中和加载出错的图片
        builder.h(
            d.e.a.w.i_2()
                .y0(R.drawable.image_loading_ic)
                .y(R.drawable.image_error_ic)
        )
    }


    override fun b(context: Context, glide: d.e.a.c_2, registry: d.e.a.l) {
        val client: OkHttpClient = d.j.d.a.f().c()
        // 添加 Glide 框架扩展以支持 OkHttp 作为网络请求框架
        registry.y(
            g_2::class.java,
            InputStream::class.java,
            d.f.a.f.a.g_2.a(client)
        )
    }

    /**
     * 524288000 is 500 × 1024 × 1024 bytes. It is widened with toLong where a Long is needed.
     */
    companion object {
        /**
         * 缓存文件大小500MB
         */
        private const val DISK_CACHE_SIZE = 524288000
    }
}
