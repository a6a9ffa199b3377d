/*
 * The payload is read through getData only; nothing here sets it.
 */
package com.belrivel.ccj.http.model;

/**
 * A server reply that carries one object.
 */
public class HttpData<T> {

    private T data;

    public T getData() {
        return data;
    }
}
