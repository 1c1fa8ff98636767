// Stand-in for the divider library that no registry serves: the callers' divider decoration
// builder. It hands on to the support library's DividerItemDecoration (a line between list rows).
package com.b.a.b_2;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

public class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /** Builds the decoration that draws a divider below each row. */
    public RecyclerView.ItemDecoration b() {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }
}
