package com.belrivel.ccj.http.model;

/**
 * A reply of the public system values, a list like HttpListData.
 */
public class HttpPubData<T> extends HttpListData<T> {
}
