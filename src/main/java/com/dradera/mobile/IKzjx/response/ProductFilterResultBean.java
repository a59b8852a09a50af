package com.dradera.mobile.IKzjx.response;

import java.util.List;

/**
 * 产品列表结果，productCount 为总数
 */
public class ProductFilterResultBean {
    public List<SimpleProductBean> productList;
    public int productCount;
}
