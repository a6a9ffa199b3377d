// Stand-in for EasyHttp's request api (com.hjq.http, not served): the path after the server address.
package d.j.d.i

interface c_2 {
    fun d(): String
}
