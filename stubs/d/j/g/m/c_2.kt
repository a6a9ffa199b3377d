// Stand-in for the Toaster library's interceptor (com.hjq, not served).
package d.j.g.m

interface c_2 {
    /** True stops the toast from showing. */
    fun a(text: CharSequence): Boolean
}
