/*
 * getList returns the reply's list as it is held, which can be null.
 */
package com.belrivel.ccj.http.model;

import java.util.List;

/**
 * A server reply that carries a list.
 */
public class HttpListData<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
