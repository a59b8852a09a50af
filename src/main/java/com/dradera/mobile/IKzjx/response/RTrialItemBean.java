package com.dradera.mobile.IKzjx.response;

/**
 * 保障项目及保额
 */
public class RTrialItemBean {
    public String name;
    public String fullPremium;
}
