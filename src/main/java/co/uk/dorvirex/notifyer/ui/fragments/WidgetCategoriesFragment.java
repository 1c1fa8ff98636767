/*
 * Shows the widget categories as swipeable pages, one WidgetsListFragment per category, with tabs
 * titled by category name. The category list is read from categoryRepository only when a
 * CategoryPagerAdapter is built. Every change path therefore builds a new adapter instead of
 * editing the old one: the add-category dialog, the settings screen result and the
 * WidgetsChangedListener callback. Fields are injected in onCreate before the adapter is created,
 * and onCreateView relies on both.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import co.uk.dorvirex.notifyer.MainApplication;
import co.uk.dorvirex.notifyer.config.WidgetLookup;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.launcher.ConfigFactory;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.ui.theme.EditTextDialog;
import co.uk.dorvirex.notifyer_plus.R;

import java.util.List;

public class WidgetCategoriesFragment extends Fragment
        implements
        WidgetLookup,
        EditTextDialog.TextEntryListener,
        WidgetsListFragment.WidgetsChangedListener {

    /**
     * Package-visible so the members injector can assign them; onCreate fills them before anything
     * reads them.
     */
    @SuppressWarnings("WeakerAccess") IntentFactory intentFactory;
    @SuppressWarnings("WeakerAccess") CategoryDao categoryRepository;
    @SuppressWarnings("WeakerAccess") ConfigFactory categoryFactory;

    private CategoryPagerAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widgets, container, false);

        // The fragment's own toolbar becomes the activity's action bar, so the menu from
        // onCreateOptionsMenu shows there.
        Toolbar brandedToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(brandedToolbar);

        viewPager = (ViewPager) view.findViewById(R.id.main_view_pager);
        // The adapter is assigned in onCreate(Bundle), and this line relies on that having run first;
        // otherwise the pager is given null.
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Tab titles come from the adapter's getPageTitle, so the tab order matches the category
        // list order.
        tabLayout.setupWithViewPager(viewPager);
        // Runs after the pager has its adapter because it reads the adapter's count. With one
        // category the count is 1 and the strip is hidden.
        updateTabVisibility();

        view.findViewById(R.id.floating_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category is looked up at click time from the page then showing, so it
                // follows any swipes made after the view was built.
                Category category = adapter.getCategory(viewPager.getCurrentItem());
                startActivityForResult(intentFactory.settingsIntent(category), 20);
            }
        });

        return view;
    }

    private void updateTabVisibility() {
        if (adapter.getCount() == 1) tabLayout.setVisibility(View.GONE);
    }

    /**
     * The position is a page index into the adapter's current list, the same index the tabs use.
     */
    @Override
    public Category getWidgetConfigAt(int position) {
        return adapter.getCategory(position);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the settings screen started with code 20 are handled. Result 10
        // rebuilds the pager and tab visibility, result 20 rebuilds while keeping the current
        // page, and any other result changes nothing.
        if (requestCode == 20) {
            if (resultCode == 10) {
                setupViewPager();
                updateTabVisibility();
            } else if (resultCode == 20) {
                onWidgetsChanged();
            }
        }
    }

    @Override
    public void onTextEntered(int requestCode, String content) {
        // 10 is the request code the add-category dialog is opened with in onOptionsItemSelected(MenuItem). Other
        // codes are ignored.
        if (requestCode == 10) {
            // The adapter holds only the list read when it was made, so the pager is rebuilt after
            // the insert for the new tab to appear.
            Category category = categoryFactory.createConfig(content);
            categoryRepository.insert(category);
            onWidgetsChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the adapter is built, because the adapter's constructor reads
        // categoryRepository.
        Injection.getAppComponent(getActivity()).inject(this);
        getActivity().setTitle("Widgets");
        setHasOptionsMenu(true);
        // The pages are nested fragments, so they belong to the child fragment manager.
        adapter = new CategoryPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_widgets, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_category) {
            // The 10 passed here is the code onTextEntered checks; other dialogs' codes are
            // ignored there.
            EditTextDialog
                    .newInstance(
                            10,
                            R.string.dialog_title_new_category,
                            R.string.dialog_hint_category_name,
                            null)
                    .show(getChildFragmentManager(), "edit_text_dialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new adapter is built rather than the old one reloaded, so categories are re-read and pages
     * recreated. Tabs must be re-linked after each adapter swap.
     */
    private void setupViewPager() {
        adapter = new CategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // One category or none means no tab strip.
        tabLayout.setVisibility(adapter.getCount() <= 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onWidgetsChanged() {
        // Read before the rebuild because assigning a new adapter returns the pager to the first
        // page. For example, page 2 is saved, the pager is rebuilt, then it is set back to 2. If
        // the list shrank, ViewPager clamps the index to the last page.
        int currentItem = viewPager.getCurrentItem();
        setupViewPager();
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed fragment is passed to the application's ref watcher only after
        // super.onDestroy() has run.
        MainApplication.getRefWatcher(getActivity()).watch(this);
    }

    /**
     * Snapshots the categories once at construction; getCount, getPageTitle and getCategory all
     * read that one list, so their positions agree.
     */
    private class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        private List<Category> categories;

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
            loadCategories();
        }

        @Override
        public Fragment getItem(int position) {
            // Only the page index is passed on; it is an index into this adapter's list.
            return WidgetsListFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // An empty repository gives zero pages.
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).name;
        }

        public void loadCategories() {
            categories = categoryRepository.findAll();
        }

        public Category getCategory(int position) {
            return categories.get(position);
        }
    }
}
