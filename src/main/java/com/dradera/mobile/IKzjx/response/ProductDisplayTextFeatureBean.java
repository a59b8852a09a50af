/*
 * One text feature of a product, parsed from JSON.
 */
package com.dradera.mobile.IKzjx.response;

public class ProductDisplayTextFeatureBean {
    public String content;
}
