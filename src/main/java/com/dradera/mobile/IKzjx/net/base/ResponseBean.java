/*
 * Response envelope. getData turns the raw JSON data back into text for later parsing, or returns
 * null when absent.
 */
package com.dradera.mobile.IKzjx.net.base;

import com.google.gson.JsonElement;

/** 接口返回：status 为 0 表示成功 */
public class ResponseBean {
    public int status;
    public String message;
    public JsonElement data;

    public String getData() {
        return data == null ? null : data.toString();
    }
}
