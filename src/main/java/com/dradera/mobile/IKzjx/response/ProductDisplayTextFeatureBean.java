package com.dradera.mobile.IKzjx.response;

/**
 * 产品特色标签
 */
public class ProductDisplayTextFeatureBean {
    public String content;
}
