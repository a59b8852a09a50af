/*
 * Request body for the product list: page number, page size and sort code, sent as JSON.
 */
package com.dradera.mobile.IKzjx.request;

import android.content.Context;

public class ProductFilterParamRequest {
    public int pageNum;
    public int pageSize;
    /** 排序：0 默认，1 销量，2 价格 */
    public int sortType;

    public ProductFilterParamRequest(Context context) {
    }
}
