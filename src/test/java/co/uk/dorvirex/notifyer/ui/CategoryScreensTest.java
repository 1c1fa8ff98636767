/*
 * Robolectric tests that start MainActivity, SettingsActivity and BadgeActivity with the intents
 * the app's factories build, and drive them through menus, dialogs and preferences. Each test
 * first changes the store, then builds the activity, clicks, and idles the main looper so that
 * dialogs and posted work run. It then checks the stored rows, the result code and the service
 * start the screen leaves behind. The helpers share one rule: a dialog is read only after idling,
 * because shown dialogs and click handlers arrive through the looper.
 */
package co.uk.dorvirex.notifyer.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import co.uk.dorvirex.notifyer.MainActivity;
import co.uk.dorvirex.notifyer.count.OnboardingPreferences;
import co.uk.dorvirex.notifyer.data.BadgeDao;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.launcher.ConfigFactory;
import co.uk.dorvirex.notifyer.launcher.DefaultIntentFactory;
import co.uk.dorvirex.notifyer.model.Badge;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.tools.IconPackStandIn;
import co.uk.dorvirex.notifyer.tools.SampleWidget;
import co.uk.dorvirex.notifyer.ui.activities.BadgeActivity;
import co.uk.dorvirex.notifyer.ui.activities.SettingsActivity;
import co.uk.dorvirex.notifyer.ui.customviews.BadgeView;
import co.uk.dorvirex.notifyer.ui.fragments.BadgeFragment;
import co.uk.dorvirex.notifyer_plus.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The main screen, the category settings and the badge styles, started as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CategoryDao categories = new CategoryDao(app);

    private Category addCategory(String name) {
        // ConfigFactory fills a new category with its defaults for the name; insert stores it and
        // sets its id.
        Category category = new ConfigFactory(app).createConfig(name);
        categories.insert(category);
        return category;
    }

    /** Stores a "Mail" widget, id 7, in the category. */
    private Widget widget(int categoryId) {
        Widget widget = SampleWidget.of(app, 7, "com.example.mail", "Mail", Widget.Source.NotificationService);
        widget.categoryId = categoryId;
        // The widget is stored before it is returned, so screens built afterwards list it.
        new WidgetRepository(app).insertWidget(widget);
        return widget;
    }

    /** Types the text into the open dialog's field (or leaves it) and presses its positive button. */
    private static void confirmDialog(int fieldId, String text) {
        // Idling first lets the dialog opened by the last click appear, and idling afterwards runs
        // the work the button posted. A null text leaves the field alone, so callers then pass 0
        // as the field id.
        idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(fieldId)).setText(text);
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
    }

    private static Fragment hosted(Activity activity) {
        // The screens host their main fragment in fragment_container; the cast fails for an
        // activity that is not a support FragmentActivity.
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
    }

    /** The pager's current page. */
    private static View currentPage(ViewPager pager) {
        // A ViewPager keeps neighbouring pages alive, so the page is chosen by an "index" argument
        // equal to the current item, and only if its view exists.
        for (Fragment page : hosted((Activity) pager.getContext()).getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("index") == pager.getCurrentItem() && page.getView() != null) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    @Test
    public void mainScreenMovesAWidgetToAnotherTabAndAddsCategories() {
        // Marks the intro done so MainActivity opens as the main screen.
        new OnboardingPreferences(app).markIntroDone();
        Category work = addCategory("Work");
        widget(categories.findFirst().id);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        // With two categories the tab strip is shown, and Work is the second page.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabs).getVisibility());
        assertEquals("Work", pager.getAdapter().getPageTitle(1).toString());

        RecyclerView rows = currentPage(pager).findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("Mail", ((TextView) row.findViewById(R.id.list_item_main_activity_textview)).getText().toString());
        ActionMenuView menu = row.findViewById(R.id.action_menu_view);
        // Each row's menu has two items; the first offers to move the widget to the other category
        // by name.
        assertEquals(2, menu.getMenu().size());
        MenuItem move = menu.getMenu().getItem(0);
        assertEquals("Move to Work", move.getTitle().toString());
        // performIdentifierAction runs the item as a tap would; idling lets the move reach the
        // store and the pages.
        menu.getMenu().performIdentifierAction(move.getItemId(), 0);
        idleMainLooper();

        assertEquals(work.id, new WidgetRepository(app).getWidget(7).categoryId);
        // The first page, now empty, shows its placeholder.
        assertEquals(View.VISIBLE, currentPage(pager).findViewById(R.id.text_view_placeholder).getVisibility());
        pager.setCurrentItem(1);
        idleMainLooper();
        rows = currentPage(pager).findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Mail", ((TextView) rows.getChildAt(0).findViewById(R.id.list_item_main_activity_textview)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_add_category);
        confirmDialog(R.id.dialog_edit_text, "Games");
        // Adding "Games" gives a third page while the pager stays on page 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Games", pager.getAdapter().getPageTitle(2).toString());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void categorySettingsAreSavedOnPauseAndARenameReturns20() {
        // Installing the pack gives the theme list a second entry beside None.
        ComponentName pack = IconPackStandIn.install(app);
        Category work = addCategory("Work");
        Intent intent = new DefaultIntentFactory(app).settingsIntent(work);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) hosted(controller.get());
        assertEquals("Work Settings", controller.get().getTitle().toString());

        settings.findPreference(app.getString(R.string.settings_key_icon_size)).performClick();
        idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.seek_bar);
        // Icon size 20 shows as progress 15, an offset of 5. Moving to 30 shows 35, and 35 is what
        // is saved on pause.
        assertEquals(15, bar.getProgress());
        bar.setProgress(30);
        assertEquals("35", ((TextView) dialog.findViewById(R.id.text_view)).getText().toString());
        // The seek bar dialog has no text field, so none is given.
        confirmDialog(0, null);

        settings.findPreference(app.getString(R.string.settings_key_category_name)).performClick();
        confirmDialog(android.R.id.edit, "Office");
        // The title follows the new name at once, before anything is saved.
        assertEquals("Office Settings", controller.get().getTitle().toString());

        ListPreference theme = (ListPreference) settings.findPreference(app.getString(R.string.settings_key_general_theme));
        assertEquals("[None, Stand-in icon pack]", java.util.Arrays.toString(theme.getEntries()));
        theme.performClick();
        idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idleMainLooper();
        // Picking position 1 selects the pack, stored as its flattened component name.
        assertEquals(pack.flattenToString(), theme.getValue());

        // Backing out of the badge styles first keeps the category's badge
        settings.findPreference(app.getString(R.string.settings_key_badge_style)).performClick();
        // The first badge screen is answered with RESULT_CANCELED, which leaves the badge as it
        // was. getNextStartedActivity also takes that start off the queue, so the next call sees
        // the second one.
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        settings.findPreference(app.getString(R.string.settings_key_badge_style)).performClick();
        Intent badges = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(work.id, badges.getIntExtra("category_id", -1));
        // The badge screen answers with the chosen id under "extra_badge_id".
        shadowOf(controller.get()).receiveResult(badges, Activity.RESULT_OK, new Intent().putExtra("extra_badge_id", 3));

        // Pausing writes the category and starts the service with the "loadcategory" action.
        controller.pause();
        assertEquals("co.uk.dorvirex.notifyer.loadcategory", shadowOf(app).getNextStartedService().getAction());
        Category saved = categories.findById(work.id);
        assertEquals(35, saved.iconSize);
        assertEquals("Office", saved.name);
        assertEquals(pack.flattenToString(), saved.theme);
        assertEquals(3, saved.badgeId);
        // The rename makes the screen's result code 20.
        assertEquals(20, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void categoryScreensComeBackAfterARestart() {
        Category work = addCategory("Work");
        DefaultIntentFactory intents = new DefaultIntentFactory(app);
        // recreate destroys and rebuilds the activity with the same intent; the asserts show both
        // screens rebuild their category from the intent's extras.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intents.settingsIntent(work)).setup().recreate().get();
        assertEquals("Work Settings", settings.getTitle().toString());
        BadgeActivity badges = Robolectric.buildActivity(BadgeActivity.class, intents.badgeIntent(work)).setup().recreate().get();
        assertEquals(work.id, badges.getWidgetConfig().id);
    }

    /** Taps the floating menu's own button (the one child without an id). */
    private static void openFloatingMenu(Activity activity) {
        // The menu's own toggle is the FloatingActionButton child without an id. The delayed UI
        // tasks that the tap posted are run before any item button is clicked.
        ViewGroup menu = activity.findViewById(R.id.floating_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof com.github.clans.fab.FloatingActionButton && menu.getChildAt(i).getId() == View.NO_ID) {
                menu.getChildAt(i).performClick();
            }
        }
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    @Test
    public void badgeStylesAddACustomBadgeAndReturnItsId() {
        Category work = addCategory("Work");
        Intent intent = new DefaultIntentFactory(app).badgeIntent(work);
        ActivityController<BadgeActivity> controller = Robolectric.buildActivity(BadgeActivity.class, intent).setup();
        Activity activity = controller.get();
        openFloatingMenu(activity);
        activity.findViewById(R.id.floating_button_badge_custom).performClick();
        // A custom badge asks for its name first.
        confirmDialog(R.id.dialog_edit_text, "Mine");
        // The xlarge size is stored as 40.
        activity.findViewById(R.id.button_size_xlarge).performClick();
        activity.findViewById(R.id.button_color_background).performClick();
        idleMainLooper();
        LinearLayout picker = (LinearLayout) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        ((SeekBar) picker.getChildAt(2)).setProgress(0); // red off, green full: swatch, A, R, G, B
        ((SeekBar) picker.getChildAt(3)).setProgress(255);
        confirmDialog(0, null);

        // Backing out finishes the screen. The teardown that follows starts the "loadwidgets"
        // service, and the result carries the new badge's id, which is also written to the
        // category.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals("co.uk.dorvirex.notifyer.loadwidgets", shadowOf(app).getNextStartedService().getAction());
        int badgeId = shadowOf(activity).getResultIntent().getIntExtra("extra_badge_id", -1);
        Badge badge = new BadgeDao(app).findById(badgeId);
        assertEquals("Mine", badge.name);
        assertEquals(40, badge.size);
        assertEquals(0xE100FF33, badge.colorBackground);
        assertEquals(badgeId, categories.findById(work.id).badgeId);
    }

    @Test
    public void badgeViewShowsTheBadgeAtItsSizeWithTheCountAndIcon() {
        Badge badge = new BadgeDao(app).findById(1);
        badge.size = 40;
        BadgeView view = new BadgeView(app) { };
        view.setBadge(badge);
        view.setCount(7);
        view.setIconResource(R.drawable.ic_notification);
        // With size 40 the icon comes out 28 px high; the children are background, icon and count,
        // in that order.
        assertEquals(28, ((BitmapDrawable) ((ImageView) view.getChildAt(1)).getDrawable()).getBitmap().getHeight());
        assertEquals("7", ((TextView) view.getChildAt(2)).getText().toString());
        assertNotNull(((ImageView) view.getChildAt(0)).getDrawable());
    }

    @Test
    public void onlyOtherCategoriesCanBeRemovedAndTheirWidgetsMoveToTheDefault() {
        Category first = categories.findFirst();
        DefaultIntentFactory intents = new DefaultIntentFactory(app);
        SettingsActivity alone = Robolectric.buildActivity(SettingsActivity.class, intents.settingsIntent(first)).setup().get();
        // While the first category is alone it has no remove preference. Once another exists the
        // preference is shown but disabled, so the default category cannot be removed.
        assertNull(((PreferenceFragmentCompat) hosted(alone)).findPreference(app.getString(R.string.settings_key_category_remove)));

        Category work = addCategory("Work");
        Widget widget = widget(work.id);
        SettingsActivity byDefault = Robolectric.buildActivity(SettingsActivity.class, intents.settingsIntent(first)).setup().get();
        assertFalse(((PreferenceFragmentCompat) hosted(byDefault)).findPreference(app.getString(R.string.settings_key_category_remove)).isEnabled());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intents.settingsIntent(work)).setup().get();
        ((PreferenceFragmentCompat) hosted(activity)).findPreference(app.getString(R.string.settings_key_category_remove)).performClick();
        // Confirming deletes Work, moves its widget to the first category, sets result code 10 and
        // finishes the screen.
        confirmDialog(0, null);
        assertEquals(10, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(1, categories.count());
        assertEquals(first.id, new WidgetRepository(app).getWidget(widget.widgetId).categoryId);
    }

    @Test
    public void deletedBadgeHandsItsCategoriesOnAndTheLastCannotBeDeleted() {
        Category first = categories.findFirst();
        // Both categories start on badge 2, which the Work badge screen opens on.
        first.badgeId = 2;
        categories.update(first);
        Category work = addCategory("Work");
        work.badgeId = 2;
        categories.update(work);
        BadgeActivity activity = Robolectric.buildActivity(BadgeActivity.class, new DefaultIntentFactory(app).badgeIntent(work)).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The first delete removes badge 2, moving the first category and the fragment to badge 1.
        // The second delete removes 1 and moves them to 3. With one badge left, the delete item is
        // hidden.
        for (int expected : new int[]{1, 3}) {
            assertTrue(toolbar.getMenu().findItem(R.id.menu_delete).isVisible());
            shadowOf(activity).clickMenuItem(R.id.menu_delete);
            confirmDialog(0, null);
            assertEquals(expected, categories.findById(first.id).badgeId);
            assertEquals(expected, ((BadgeFragment) hosted(activity)).getCurrentBadge().id);
        }
        assertEquals(1, new BadgeDao(app).findAll().size());
        assertFalse(toolbar.getMenu().findItem(R.id.menu_delete).isVisible());
    }
}
