/*
 * One page of products with a product count, parsed from JSON.
 */
package com.dradera.mobile.IKzjx.response;

import java.util.List;

public class ProductFilterResultBean {
    public List<SimpleProductBean> productList;
    public int productCount;
}
