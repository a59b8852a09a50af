/*
 * One subject item parsed from JSON, with field names matching the JSON keys.
 */
package com.dradera.mobile.IKzjx.response;

public class ChoiceSubjectBean {
    public String AdName;
    public String Description;
    public boolean IsNew;
    public String ImgUrl;
    public String LinkUrl;
    public int AdType;
    public String SpTitle;
}
