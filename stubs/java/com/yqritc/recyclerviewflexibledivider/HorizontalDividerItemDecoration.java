// Stand-in for the divider library that no registry serves: a divider between list rows, made by
// its builder. It hands on to the support library's DividerItemDecoration.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

public class HorizontalDividerItemDecoration extends DividerItemDecoration {

    private HorizontalDividerItemDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Builds the decoration that draws a divider below each row. */
        public HorizontalDividerItemDecoration build() {
            // The builder has no colour, size or margin settings, which the library's builder
            // offers, so every divider is the theme's default.
            return new HorizontalDividerItemDecoration(context);
        }
    }
}
