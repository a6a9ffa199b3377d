package com.belrivel.ccj.http.api

import d.j.d.i.c_2

class UserInfoApi : c_2 {
    override fun d(): String {
        return "user/info"
    }

     /**
      * Bean declares no fields, so as written it carries no data.
      */
     class Bean {

     }
}
