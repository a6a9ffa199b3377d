// Stand-in for the recipe server, which can't be had: answers the app's requests from the data file
// recipes.json, each answer computed from the request (filter, sort, page, cursor, look-up by ids,
// password check). It listens on 127.0.0.1, on the port in the system property recipe.port.
package recipe.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class RecipeServer(port: Int) {

    class User(val phone: String, val password: String)
    class Category(val id: String, val name: String, val icon: String, val imageid: String, val isrec: String)
    class Group(val name: String, val list: List<Category>)
    class Recipe(
        val id: String, val name: String, val authorid: String, val authorname: String, val authorimageid: String,
        val description: String, val imageid: String, val categories: List<String>, val collectNum: Int,
        val enjoyNum: Int, val likeCount: Int, val commentCount: Int, val gettime: String,
        val materials: List<List<String>>, val steps: List<String>
    )
    class Data(
        val users: List<User>, val hotKeywords: Map<String, List<String>>, val systemValues: Map<String, List<String>>,
        val categoryGroups: List<Group>, val recipes: List<Recipe>
    )

    /** A refusal, with the reason the client is shown. */
    class Refusal(val status: Int, message: String) : Exception(message)

    private val gson = Gson()
    private val data: Data = InputStreamReader(javaClass.classLoader.getResourceAsStream("recipes.json")!!, Charsets.UTF_8)
        .use { gson.fromJson(it, Data::class.java) }
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): RecipeServer {
        server.start()
        return this
    }

    private fun handle(exchange: HttpExchange) {
        val (status, type, body) = try {
            Triple(200, "application/json", gson.toJson(answer(exchange.requestURI.path.trimStart('/'), params(exchange))))
        } catch (e: Refusal) {
            Triple(e.status, "text/plain", e.message.orEmpty())
        }
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The query's, form's or JSON body's parameters. */
    private fun params(exchange: HttpExchange): Map<String, String> {
        val params = HashMap<String, String>()
        fun decode(text: String?) = text.orEmpty().split('&').filter { it.contains('=') }.forEach {
            val (key, value) = it.split('=', limit = 2)
            params[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
        }
        decode(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/json")) {
            gson.fromJson(body, JsonObject::class.java).entrySet().forEach { (key, value) -> params[key] = value.asString }
        } else {
            decode(body)
        }
        return params
    }

    private fun answer(path: String, params: Map<String, String>): Any {
        fun need(key: String) = params[key]?.takeIf { it.isNotEmpty() } ?: throw Refusal(400, "缺少参数 $key")
        return when (path) {
            "user/login" -> {
                val user = data.users.find { it.phone == params["phone"] } ?: throw Refusal(401, "该手机号未注册")
                if (user.password != params["password"]) throw Refusal(401, "密码错误")
                mapOf("data" to mapOf("token" to UUID.randomUUID().toString()))
            }
            "public/getRecipeListByType.shtml" -> {
                if (need("type") != "hotest") throw Refusal(400, "未知的列表类型")
                val hottest = data.recipes.sortedByDescending { it.enjoyNum }
                val after = hottest.indexOfFirst { it.id == params["id"] } + 1
                mapOf("list" to hottest.drop(after).take(10).map(::listItem))
            }
            "public/getContentsBySubClassid.shtml" -> {
                val id = need("id")
                mapOf("list" to page(data.recipes.filter { id in it.categories }, params).map(::listItem))
            }
            "public/getRecipeHomeData.shtml" -> mapOf("list" to data.categoryGroups)
            "public/getHotSearchKeywords.shtml" -> mapOf("list" to data.hotKeywords[need("type")].orEmpty())
            "pub/system/value" -> {
                val ids = data.systemValues[need("name")] ?: throw Refusal(404, "没有该配置")
                val categories = data.categoryGroups.flatMap { it.list }
                mapOf("list" to ids.mapNotNull { id -> categories.find { it.id == id } })
            }
            "pub/search/recommend" -> {
                val keyword = need("searchKeyword")
                val names = data.recipes.map { it.name }.filter { it.contains(keyword) }
                mapOf("data" to mapOf("recipeTipsSearchList" to names.take(10)))
            }
            "pub/recipe/synthesize/search/v2" -> {
                val found = if (params["searchType"] == "3") {
                    val ingredient = params["ingredientName"] ?: need("keyword")
                    data.recipes.filter { recipe -> recipe.materials.any { it[0].contains(ingredient) } }
                } else {
                    val keyword = need("keyword")
                    data.recipes.filter { it.name.contains(keyword) }
                }
                val sorted = when (params["orderType"]) {
                    "collectNum" -> found.sortedByDescending { it.collectNum }
                    "enjoyNum" -> found.sortedByDescending { it.enjoyNum }
                    else -> found
                }
                mapOf("data" to mapOf("recipeResultList2" to page(sorted, params).map {
                    mapOf("id" to it.id, "name" to it.name, "content" to it.description, "imageid" to it.imageid,
                        "collectNum" to it.collectNum.toString(), "enjoyNum" to it.enjoyNum.toString())
                }))
            }
            "pub/ingredient/cooking/way" -> {
                val ingredient = need("ingredientName")
                mapOf("list" to data.recipes.filter { recipe -> recipe.materials.any { it[0].contains(ingredient) } }.map { it.name })
            }
            "public/getRecipeListByIds.shtml" -> {
                val ids = need("ids").split(',')
                mapOf("list" to ids.mapNotNull { id -> data.recipes.find { it.id == id } }.map(::detail))
            }
            else -> throw Refusal(404, "没有该接口 $path")
        }
    }

    /** Page `page` (from 0) of `size` rows, 10 unless asked otherwise. */
    private fun page(recipes: List<Recipe>, params: Map<String, String>): List<Recipe> {
        val size = params["size"]?.toIntOrNull() ?: 10
        return recipes.drop((params["page"]?.toIntOrNull() ?: 0) * size).take(size)
    }

    private fun summary(recipe: Recipe) = mapOf(
        "id" to recipe.id, "name" to recipe.name, "authorid" to recipe.authorid, "authorname" to recipe.authorname,
        "authorimageid" to recipe.authorimageid, "description" to recipe.description, "imageid" to recipe.imageid
    )

    private fun listItem(recipe: Recipe) = summary(recipe) + mapOf(
        "collectCount" to recipe.collectNum.toString(), "viewCount" to recipe.enjoyNum.toString(),
        "likeCount" to recipe.likeCount.toString(), "commentCount" to recipe.commentCount.toString()
    )

    private fun detail(recipe: Recipe) = summary(recipe) + mapOf(
        "gettime" to recipe.gettime,
        "materialList" to recipe.materials.mapIndexed { i, (name, dosage) ->
            mapOf("id" to "${recipe.id}_m$i", "contentid" to recipe.id, "name" to name, "dosage" to dosage, "ordernum" to i)
        },
        "stepList" to recipe.steps.mapIndexed { i, details ->
            mapOf("id" to "${recipe.id}_s$i", "contentid" to recipe.id, "details" to details, "imageid" to "${recipe.id}_s$i", "ordernum" to i)
        }
    )
}
