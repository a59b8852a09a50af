/*
 * One product row parsed from JSON. The price and praise fields are boxed Integers, so a missing
 * key stays null instead of becoming 0. saleCount and the ids are plain ints and default to 0.
 */
package com.dradera.mobile.IKzjx.response;

import java.util.List;

public class SimpleProductBean {
    public String productName;
    public String planName;
    public String companyLogoUrl;
    public List<ProductDisplayTextFeatureBean> features;
    public List<RTrialItemBean> protectTrialItemList;
    public int saleCount;
    public Integer praise;
    public Integer price;
    public Integer preferentialPrice;
    public int proProductId;
    public int proProductPlanId;
}
