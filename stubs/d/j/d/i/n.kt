// Stand-in for EasyHttp's body-type interface (com.hjq.http, not served).
package d.j.d.i

interface n {
    fun a(): d.j.d.m.a
}
