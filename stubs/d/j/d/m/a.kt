// Stand-in for EasyHttp's body types (com.hjq.http, not served).
package d.j.d.m

enum class a {
    FORM, JSON
}
