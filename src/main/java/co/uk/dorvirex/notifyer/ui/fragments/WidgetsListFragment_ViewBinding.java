/*
 * Looks up the fragment's recycler view and placeholder text by id in the inflated view and
 * assigns them to its fields; unbind() clears them again.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.uk.dorvirex.notifyer_plus.R;

public class WidgetsListFragment_ViewBinding<T extends WidgetsListFragment> implements Unbinder {
  protected T target;

  public WidgetsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the id is absent or the view has another type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPlaceholderView = Utils.findRequiredViewAsType(source, R.id.text_view_placeholder, "field 'mPlaceholderView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target afterwards makes any second unbind() do nothing.
    if (target != null) {
      target.mRecyclerView = null;
      target.mPlaceholderView = null;
      target = null;
    }
  }
}
