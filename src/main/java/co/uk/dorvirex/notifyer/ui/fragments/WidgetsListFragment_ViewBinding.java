package co.uk.dorvirex.notifyer.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import co.uk.dorvirex.notifyer_plus.R;

public class WidgetsListFragment_ViewBinding<T extends WidgetsListFragment> implements Unbinder {
  protected T target;

  public WidgetsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The ids and field labels here must stay in step with the @BindView fields in
    // WidgetsListFragment.
    target.mRecyclerView = b_2.a(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPlaceholderView = b_2.a(source, R.id.text_view_placeholder, "field 'mPlaceholderView'", TextView.class);
  }
}
