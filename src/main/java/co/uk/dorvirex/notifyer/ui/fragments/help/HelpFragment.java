/*
 * Shows a fixed list of help topics in a RecyclerView, each row displaying its title. Tapping a
 * row asks that topic's HelpItem for a fragment and swaps it into the container on the back stack.
 * NoBadgesItem and LayoutItem both go through HelpDetailFragment, the first via its subclass. The
 * title is reset to the FAQ string in onStart.
 */
package co.uk.dorvirex.notifyer.ui.fragments.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.uk.dorvirex.notifyer_plus.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * Lists the FAQ topics. Tapping one opens its detail fragment in R.id.fragment_container.
 */
public class HelpFragment extends Fragment {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    /**
     * Uses replace with addToBackStack, so Back pops the detail and returns to this list.
     */
    private void showItem(HelpItem item) {
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, item.createFragment(), null)
                .addToBackStack(null)
                .commit();
    }

    private HelpItem[] createItems() {
        // The array order is the on-screen order; the adapter indexes it directly by position.
        return new HelpItem[] {
                new NoBadgesItem(R.string.help_title_no_badges),
                new LayoutItem(R.string.help_cant_find_widget, R.layout.help_cant_find_widget),
                new LayoutItem(R.string.help_native_counting, R.layout.help_native_counting),
                new LayoutItem(R.string.help_widgets_dont_match, R.layout.help_widgets_dont_match),
                new LayoutItem(R.string.help_widgets_distorted, R.layout.help_widgets_distorted),
                new LayoutItem(R.string.help_dock, R.layout.help_dock),
                new LayoutItem(R.string.help_categories, R.layout.help_categories),
                new LayoutItem(R.string.help_go_to_notification, R.layout.help_go_to_notification),
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_help, container, false);
        // Must run before recyclerView is used; it fills the field from the inflated view.
        ButterKnife.bind(this, inflatedView);

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        // A new item array is built on each view creation; the items carry no state beyond
        // resource ids.
        recyclerView.setAdapter(new HelpAdapter(createItems()));

        return inflatedView;
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.faq);
    }

    private class HelpViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        HelpViewHolder(View itemView) {
            super(itemView);
            // Assumes the item_help root view is a TextView; any other root would fail this cast.
            this.titleView = (TextView) itemView;
        }

        public void bind(HelpItem item) {
            titleView.setText(item.titleId);
        }
    }

    private abstract class HelpItem {
        int titleId;

        HelpItem(int titleId) {
            this.titleId = titleId;
        }

        /**
         * Each call builds a new fragment, so reopening a topic never reuses an old instance.
         */
        public abstract Fragment createFragment();
    }

    private class NoBadgesItem extends HelpItem {
        NoBadgesItem(int titleId) {
            super(titleId);
        }

        @Override public Fragment createFragment() {
            // Only the title is passed; the layout is fixed inside NoBadgesHelpFragment.
            return NoBadgesHelpFragment.newInstance(titleId);
        }
    }

    private class LayoutItem extends HelpItem {
        final int layoutId;
        LayoutItem(int titleId, int layoutId) { super(titleId); this.layoutId = layoutId; }
        @Override public Fragment createFragment() {
            return HelpDetailFragment.newInstance(layoutId, titleId);
        }
    }

    private class HelpAdapter extends RecyclerView.Adapter<HelpViewHolder> {
        private final LayoutInflater inflater;
        private final HelpItem[] items;

        private HelpAdapter(HelpItem[] items) {
            inflater = LayoutInflater.from(getActivity());
            this.items = items;
        }

        @Override public int getItemCount() {
            return items.length;
        }

        @Override
        public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = inflater.inflate(R.layout.item_help, parent, false);
            final HelpViewHolder holder = new HelpViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // The position is read at click time, not captured here, because one holder is
                    // reused for different rows as the list scrolls.
                    final int position = holder.getAdapterPosition();
                    showItem(items[position]);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(HelpViewHolder holder, int position) {
            // Binding sets only the title text; the click listener was attached once when the
            // holder was created.
            holder.bind(items[position]);
        }
    }
}
