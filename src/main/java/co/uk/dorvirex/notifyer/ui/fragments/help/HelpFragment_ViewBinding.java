/*
 * Connects HelpFragment's recyclerView field to its view on construction and clears it on unbind.
 * The lookup is by R.id.recycler_view and checks the RecyclerView type.
 */
package co.uk.dorvirex.notifyer.ui.fragments.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.uk.dorvirex.notifyer_plus.R;

@SuppressWarnings("unchecked")
public class HelpFragment_ViewBinding<T extends HelpFragment> implements Unbinder {
    protected T target;

    public HelpFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or has another type, so a layout mismatch shows up at bind
        // time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // After the first unbind, target is null, so later calls do nothing.
        if (target != null) {
            target.recyclerView = null;
            target = null;
        }
    }

}
