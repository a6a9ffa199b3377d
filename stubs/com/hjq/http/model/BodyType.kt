// Stand-in for EasyHttp's body types (com.hjq.http, not served).
package com.hjq.http.model

enum class BodyType {
    FORM, JSON
}
