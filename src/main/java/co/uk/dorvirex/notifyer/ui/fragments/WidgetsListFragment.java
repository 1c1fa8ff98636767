/*
 * Lists the widgets of one category page and lets the user open, move or remove each one. The
 * lifecycle order matters. onCreate injects the repositories, onCreateView binds the views,
 * onActivityCreated resolves the category from the parent and builds the adapter, and onResume
 * loads the data. The adapter owns the rows and forwards clicks to two listeners set here.
 * Removals and moves write through widgetRepository, and moves also tell the parent through
 * WidgetsChangedListener.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.uk.dorvirex.notifyer.MainApplication;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.config.WidgetLookup;
import co.uk.dorvirex.notifyer.items.WidgetItem;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer_plus.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the widgets of one category, picked by the "index" argument. The host returned by getParentFragment() must
 * implement both WidgetLookup and WidgetsChangedListener, or the casts below throw
 * ClassCastException.
 */
public class WidgetsListFragment extends android.support.v4.app.Fragment {

    @Inject
    IntentFactory intentFactory;
    @Inject
    WidgetRepository widgetRepository;
    @Inject
    CategoryDao categoryRepository;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_view_placeholder)
    TextView mPlaceholderView;

    private WidgetAdapter adapter;
    /**
     * Set in onActivityCreated(...) and read by loadWidgetItems() and by each row's bindMenu(...),
     * which skips this category.
     */
    private Category category;


    /**
     * Wraps each widget stored under the current category. This needs category to be set in onActivityCreated(...)
     * first, or category.id throws NullPointerException. An empty repository result gives an empty
     * list.
     */
    private List<WidgetItem> loadWidgetItems() {
        List<WidgetItem> items = new ArrayList<>();
        for (final Widget widget : widgetRepository.getWidgetsByCategory(category.id)) {
            items.add(new WidgetItem(getActivity(), widget));
        }

        return items;
    }

    private void refreshViews() {
        final List<WidgetItem> items = loadWidgetItems();
        // Categories are reloaded on every refresh, so each row's move menu reflects the
        // categories as they stand now.
        final List<Category> categories = categoryRepository.findAll();
        // With no widgets only visibility changes: the recycler is hidden and the placeholder
        // shown, and the adapter keeps whatever items it held before.
        if (items.size() == 0) {
            mRecyclerView.setVisibility(View.INVISIBLE);
            mPlaceholderView.setVisibility(View.VISIBLE);
        } else {
            // notifyDataSetChanged() rebinds every visible row, which also rebuilds each row's
            // move menu.
            adapter.setItems(items);
            adapter.setCategories(categories);
            adapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.VISIBLE);
            mPlaceholderView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The page number is stored under "index" and read back in onActivityCreated(...) to pick this page's category
     * from WidgetLookup.
     */
    public static WidgetsListFragment newInstance(final int pageNumber) {
        WidgetsListFragment fragment = new WidgetsListFragment();
        Bundle args = new Bundle();
        args.putInt("index", pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_widgets_list, container, false);
        ButterKnife.bind(this, v);

        // The recycler's bounds don't depend on its adapter's contents, so item changes need not
        // trigger a full layout pass.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        return v;

    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills intentFactory, widgetRepository and categoryRepository. Every later use of those
        // fields depends on this call having run.
        Injection.getAppComponent(getActivity()).inject(this);
    }

    @Override public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() is non-null only for fragments made through newInstance(...). A missing
        // "index" key reads as 0.
        int index = getArguments().getInt("index");
        // Throws ClassCastException if the parent is not a WidgetLookup, and NullPointerException
        // on the next line's category.id if it returns null.
        category = ((WidgetLookup) getParentFragment()).getWidgetConfigAt(index);

        // The adapter takes the activity's LayoutInflater in its constructor, so it is built here,
        // where the activity exists.
        adapter = new WidgetAdapter();
        // For a category id above 1, such as 2, the category-specific instruction text replaces
        // the placeholder text. For ids 0 and 1 the placeholder text is left unchanged.
        if (category.id > 1) {
            mPlaceholderView.setText(R.string.widgets_list_instructions_category);
        }
        adapter.setItemClickListener(new WidgetItemClickListener() {
            @Override public void onItemClick(final WidgetItem item) {
                Intent intent =
                        intentFactory.widgetConfigureIntent(item.getWidget());
                // Started from the parent fragment, so the parent's onActivityResult(...) receives
                // the result under request code 20, not this page.
                getParentFragment().startActivityForResult(intent, 20);
            }
        });
        adapter.setMenuListener(new WidgetActionListener() {
            @Override public void onWidgetRemoved(final Widget widget) {
                // Delete first and then refresh, so the reloaded list no longer contains the
                // widget.
                widgetRepository.deleteWidget(widget);
                refreshViews();
                // Switches the home-screen widget with this widgetId to the widget_removed layout,
                // since its stored record is gone.
                RemoteViews views = new RemoteViews(getActivity().getPackageName(), R.layout.widget_removed);
                AppWidgetManager.getInstance(getActivity()).updateAppWidget(widget.widgetId, views);
            }

            @Override public void onWidgetMoved(
                    final Widget widget, final int categoryId) {
                // The widget is changed in place before it is saved. This path does not call
                // refreshViews(); it hands off to the parent, which must implement
                // WidgetsChangedListener or the cast throws ClassCastException.
                widget.categoryId = categoryId;
                widgetRepository.updateWidget(widget);
                ((WidgetsChangedListener) getParentFragment()).onWidgetsChanged();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override public void onResume() {
        super.onResume();
        // On first show this runs after onActivityCreated(...), so adapter and category are
        // already set. It runs again on each return to the foreground.
        refreshViews();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Hands both the fragment and its adapter to the ref watcher returned by MainApplication
        // once the fragment is destroyed.
        MainApplication.getRefWatcher(getActivity()).watch(this);
        MainApplication.getRefWatcher(getActivity()).watch(adapter);
    }

    private class WidgetViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;

        private ActionMenuView menuView;

        public WidgetViewHolder(final View itemView) {
            super(itemView);
            titleView =
                    (TextView) itemView.findViewById(R.id.list_item_main_activity_textview);
            iconView =
                    (ImageView) itemView.findViewById(R.id.list_item_main_activity_imageview);
            menuView = (ActionMenuView) itemView.findViewById(R.id.action_menu_view);
        }

        public void setMenuItemListener(final ActionMenuView.OnMenuItemClickListener listener) {
            menuView.setOnMenuItemClickListener(listener);
        }

        public void bind(WidgetItem item) {
            titleView.setText(item.getTitle());
            iconView.setImageDrawable(item.getIcon());
        }

        public void bindMenu(List<Category> categories) {
            Menu menu = menuView.getMenu();
            // Holders are reused across rows, so the menu is cleared before each rebuild; without
            // this, items from earlier binds would pile up.
            menu.clear();
            // Group 1 moves the widget to the category whose id is the item id; group 2 removes it.
            for (Category option : categories) {
                // The current category is skipped by name, not by id. For example, categories A
                // (id 1) and B (id 2) shown on page A give one item, "Move to B" with item id 2 in
                // group 1, followed by "Remove".
                if (!category.name.equals(option.name)) {
                    menu.add(1, option.id, Menu.NONE, "Move to " + option.name);
                }
            }
            // Remove has item id Menu.NONE (0); the click handler switches on the group id alone.
            menu.add(2, Menu.NONE, Menu.NONE, "Remove");
        }
    }

    private class WidgetAdapter extends RecyclerView.Adapter {
        private List<WidgetItem> items = new ArrayList<>();
        private List<Category> categories = new ArrayList<>();

        private WidgetItemClickListener itemClickListener;
        private WidgetActionListener menuItemListener;
        private LayoutInflater inflater;

        public WidgetAdapter() {
            inflater = getActivity().getLayoutInflater();
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return createHolder(parent, viewType);
        }

        @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            bindViewHolder((WidgetViewHolder) holder, position);
        }

        @Override public int getItemCount() {
            return items.size();
        }

        public WidgetViewHolder createHolder(final ViewGroup parent, final int viewType) {
            final View v = inflater.inflate(R.layout.item_widget, parent, false);
            final WidgetViewHolder holder = new WidgetViewHolder(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(final View v) {
                    // The position is read at click time rather than captured here, because the
                    // holder is reused for other rows. With no adapter position, -1 comes back and
                    // items.get throws IndexOutOfBoundsException.
                    WidgetItem item = items.get(holder.getAdapterPosition());
                    itemClickListener.onItemClick(item);
                }
            });
            holder.setMenuItemListener(new ActionMenuView.OnMenuItemClickListener() {
                @Override public boolean onMenuItemClick(final MenuItem item) {
                    Widget widget = items.get(holder.getAdapterPosition()).getWidget();
                    // For group 1 the item id is the target category id. Other groups fall
                    // through, and true is returned in every case, so the click always counts as
                    // handled.
                    switch (item.getGroupId()) {
                        case 1:
                            menuItemListener.onWidgetMoved(widget, item.getItemId());
                            break;
                        case 2:
                            menuItemListener.onWidgetRemoved(widget);
                            break;
                    }
                    return true;
                }
            });
            return holder;
        }

        public void bindViewHolder(WidgetViewHolder holder, int position) {
            holder.bind(items.get(position));
            // The menu is rebuilt on every bind from the adapter's current category list.
            holder.bindMenu(categories);
        }

        /**
         * Keeps the caller's list rather than a copy, and does not notify RecyclerView itself;
         * refreshViews() calls notifyDataSetChanged() afterwards.
         */
        public void setItems(final List<WidgetItem> items) {
            this.items = items;
        }

        public void setItemClickListener(final WidgetItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setMenuListener(final WidgetActionListener menuItemListener) {
            this.menuItemListener = menuItemListener;
        }

        @Override public long getItemId(int position) {
            return items.get(position).getId();
        }

        public void setCategories(final List<Category> categories) {
            this.categories = categories;
        }
    }

    private interface WidgetItemClickListener {
        void onItemClick(WidgetItem item);
    }

    private interface WidgetActionListener {
        void onWidgetRemoved(Widget widget);

        void onWidgetMoved(Widget widget, int categoryId);
    }

    /**
     * Public so the parent fragment can implement it; onWidgetMoved casts the parent to this type.
     */
    public interface WidgetsChangedListener {
        void onWidgetsChanged();
    }
}
