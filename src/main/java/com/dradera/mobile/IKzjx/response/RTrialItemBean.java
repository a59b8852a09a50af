/*
 * One item with a name and a premium text, parsed from JSON.
 */
package com.dradera.mobile.IKzjx.response;

public class RTrialItemBean {
    public String name;
    public String fullPremium;
}
