/*
 * Request body for the subject list, ten items per page by default.
 */
package com.dradera.mobile.IKzjx.request;

import android.content.Context;

public class SpecialSubjectListRqs {
    public int PageIndex;
    public int PageSize = 10;

    public SpecialSubjectListRqs(Context context) {
    }
}
