/*
 * Robolectric tests that walk through the onboarding flow. They cover first-start routing from
 * MainActivity to IntroActivity and back, the first-widget reminder notification, the kept step
 * state, the help pages and the notification-access dialog with its reset screen. Each screen is
 * built from the intent the previous one started, read with getNextStartedActivity, so the chain
 * follows the same route a device would. All state (database, preferences, posted notifications,
 * package manager) lives in the one Robolectric application, so repositories created at different
 * points in a test see the same data. The view helpers search the activity's decor view by visible
 * text or content description, so taps and assertions go through the laid-out screen rather than
 * through view ids.
 */
package co.uk.dorvirex.notifyer.ui;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

import co.uk.dorvirex.notifyer.MainActivity;
import co.uk.dorvirex.notifyer.NotifyerNotificationListener;
import co.uk.dorvirex.notifyer.NotifyerWidgetProvider;
import co.uk.dorvirex.notifyer.count.OnboardingPreferences;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.launcher.DefaultIntentFactory;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.tools.SampleWidget;
import co.uk.dorvirex.notifyer.ui.activities.HelpActivity;
import co.uk.dorvirex.notifyer.ui.activities.IntroActivity;
import co.uk.dorvirex.notifyer.ui.activities.ResetListenerActivity;
import co.uk.dorvirex.notifyer.ui.activities.SettingsActivity;
import co.uk.dorvirex.notifyer.ui.theme.NotificationPermissionDialog;
import co.uk.dorvirex.notifyer_plus.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The intro and its reminder, the help pages, notification access and the start routing. */
@RunWith(RobolectricTestRunner.class)
public class IntroHelpTest {

    /**
     * Text that stepMark returns once a step is completed, in place of the step's number.
     */
    private static final String DONE = "\u2713";
    /**
     * The intent action for the notification listener settings screen, matched against the action
     * of whatever intent the screen under test starts.
     */
    private static final String ACCESS_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    /**
     * Every DAO, repository and intent factory in a test is built on this application, so they all
     * share one set of stores.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts the notifications currently posted, so size() falls back to 0 after cancelAll or
     * after the app cancels the reminder itself.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Runs before every test, ahead of any activity setup, so the first Rx chain an activity
     * starts already uses the replaced scheduler.
     */
    @Before
    public void waitForRxChains() {
        // Trampoline runs IO work at once on the calling thread, so inserts and loads have
        // finished before the next assertion; otherwise they could still be pending when it runs.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // Restores the default schedulers so the trampoline hook does not carry over into later
        // test classes in the same JVM.
        RxJavaPlugins.reset();
    }

    /** A widget placed on the home screen, stored as placing it stores it. */
    private void addWidget() {
        // Widget id 7 is used both here and in the binding below, so the stored row and the bound
        // app widget refer to the same widget.
        new WidgetRepository(app).insertWidget(SampleWidget.of(app, 7, "com.example.mail", "Mail", Widget.Source.NotificationService));
        // Binding the id to NotifyerWidgetProvider in the shadow AppWidgetManager makes the widget
        // appear as placed at the system level as well as in the repository.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(7, new ComponentName(app, NotifyerWidgetProvider.class));
    }

    /** The shown views with this text or description, in screen order. */
    private static List<View> shown(View view, String text) {
        // The tree is walked depth-first with each view before its children, so the list comes out
        // in layout order.
        List<View> found = new ArrayList<>();
        // isShown also checks the view's ancestors, so views inside a hidden group never match
        // even though the recursion still descends into them.
        if (view.isShown() && (text.equals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            found.add(view);
        }
        // The instanceof test sits in the loop condition, so for a leaf view the loop body never
        // runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(shown(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    /**
     * The decor view holds the whole activity window; dialogs live in their own windows and are
     * not searched from here.
     */
    private static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** What the circle beside a step's title shows: its number, or a check mark once completed. */
    private static String stepMark(View root, String title) {
        // Takes the first view showing the title and reads child 0 of its parent as the step
        // circle; if the title is not shown, get(0) throws and the test fails.
        return ((TextView) ((ViewGroup) shown(root, title).get(0).getParent()).getChildAt(0)).getText().toString();
    }

    /**
     * Taps the last shown view with the given text or description, or its parent when the view
     * itself has no click listener.
     */
    private static void tap(View root, String text) {
        // When text appears more than once, the last match in layout order is chosen. After the
        // first Confirm, two views show "Confirm" and this picks the one shown later.
        List<View> views = shown(root, text);
        // An empty match list makes get(-1) throw, so tapping text that is not shown fails the
        // test.
        View view = views.get(views.size() - 1);
        (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
        // Idling the main looper runs the work the click posted, so the screen has updated before
        // the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The revisit flag goes through DefaultIntentFactory, the same way the app builds the intent,
     * and setup() carries the activity through create, start and resume.
     */
    private IntroActivity startIntro(boolean revisit) {
        return Robolectric.buildActivity(IntroActivity.class, new DefaultIntentFactory(app).introIntent(revisit)).setup().get();
    }

    /**
     * First start with a widget already placed: the intro skips step 1, needs two Confirm taps to
     * finish, then hands over to the widgets screen with a single category page.
     */
    @Test
    public void firstStartOpensTheIntroAndAfterItTheWidgetsScreen() {
        addWidget();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Until onboarding is finished, MainActivity finishes itself in setup and starts the intro
        // instead.
        assertTrue(first.isFinishing());
        Intent introIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), introIntent.getComponent().getClassName());
        // The fallback of true makes the assertion fail if the extra is missing, not only if it is
        // set to true.
        assertFalse(introIntent.getBooleanExtra("revisit", true));

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, introIntent).setup().get();
        // Step 2 opens; the intro is not finished before the user confirms.
        assertEquals(1, shown(root(intro), "Open category settings").size());
        // Checked before any tap: opening the intro alone must not record it as finished.
        assertFalse(new OnboardingPreferences(app).isFinished());
        assertEquals(1, shown(root(intro), "Confirm").size());
        tap(root(intro), "Confirm");
        // The first tap brings up a second "Confirm", and the tap below presses that newer one.
        assertEquals(2, shown(root(intro), "Confirm").size());
        tap(root(intro), "Confirm");
        assertTrue(intro.isFinishing());
        // Only the second Confirm marks onboarding finished, so MainActivity no longer redirects
        // when it is built from the intent below.
        assertTrue(new OnboardingPreferences(app).isFinished());
        Intent mainIntent = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        assertFalse(main.isFinishing());
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // One page, titled after the default category, shows that the widgets screen opened
        // without a redirect.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Default", pager.getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void introRemindsOfTheFirstWidgetUntilOneIsAddedThenShowsStepOneDone() {
        // The controller is kept so the activity can later be paused and resumed, as when the user
        // leaves for the home screen and returns.
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class,
                new DefaultIntentFactory(app).introIntent(false)).setup();
        View root = root(controller.get());
        assertEquals("1", stepMark(root, "Add a Notifyer widget"));
        assertFalse(shown(root, "Continue").get(0).isEnabled());
        // With no widget placed, opening the intro posts exactly one reminder.
        assertEquals(1, notifications.size());
        Notification reminder = notifications.getAllNotifications().get(0);
        assertEquals("Add your first widget", reminder.extras.getString(Notification.EXTRA_TITLE));
        // The reminder's content intent is read from its PendingIntent and leads to MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // Swiped away, it comes back when the notification listener (re)connects.
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The listener service is created directly, and onListenerConnected is called by hand
        // because nothing in the test environment binds it.
        NotifyerNotificationListener listener = Robolectric.buildService(NotifyerNotificationListener.class).create().get();
        listener.onListenerConnected();
        assertEquals(1, notifications.size());

        // The user places a widget on the home screen and comes back.
        addWidget();
        // Resuming makes the intro check again for a placed widget: the reminder is cancelled,
        // step 1 shows the check mark and step 2 opens.
        controller.pause().resume();
        assertEquals(0, notifications.size());
        assertEquals(DONE, stepMark(root, "Add a Notifyer widget"));
        assertEquals(1, shown(root, "Open category settings").size());
        // With a widget present, a reconnect does not post the reminder again.
        listener.onListenerConnected();
        assertEquals(0, notifications.size());
    }

    @Test
    public void stepsDoneAreKeptAndARevisitOnlyCloses() {
        // A placed widget means the intro opens already past step 1.
        addWidget();
        IntroActivity intro = startIntro(false);
        View root = root(intro);
        // Align icons is completed without any user action in this test.
        assertEquals(DONE, stepMark(root, "Align icons"));
        tap(root, "Open category settings");
        Intent settings = shadowOf(intro).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings intent carries the id of the first stored category; the default of -1 makes
        // the assertion fail if the extra is missing.
        assertEquals(new CategoryDao(app).findFirst().id, settings.getIntExtra("category_id", -1));
        // Padding still shows its number until the user moves on with Continue.
        assertEquals("3", stepMark(root, "Widget padding"));
        tap(root, "Continue");
        // The hint text opens a dialog showing the step's picture, which is found through
        // ShadowDialog because it lies outside the activity's decor view.
        tap(root, "Tap a picture to see it larger.");
        ImageView picture = ShadowDialog.getLatestDialog().findViewById(R.id.image_view);
        assertEquals(R.drawable.intro_padding, shadowOf(picture.getDrawable()).getCreatedFromResId());
        tap(root, "Continue");
        // Opening the FAQ starts HelpActivity and, as the next assertion shows, completes the
        // Native counting step.
        tap(root, "FAQ");
        assertEquals(HelpActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertEquals(DONE, stepMark(root, "Native counting"));
        tap(root, "Confirm");
        tap(root, "Confirm");

        // Opened again from the main screen's menu (a revisit), the steps done are still completed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_intro);
        Intent revisit = shadowOf(main).getNextStartedActivity();
        // The menu entry starts the intro with revisit set; the default of false makes a missing
        // extra fail.
        assertTrue(revisit.getBooleanExtra("revisit", false));
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class, revisit).setup().get();
        View rootAgain = root(again);
        // The steps were completed in the first intro instance, so their state must be stored
        // outside the activity to show here.
        for (String title : new String[]{"Add a Notifyer widget", "Align icons", "Widget padding", "Native counting"}) {
            assertEquals(title, DONE, stepMark(rootAgain, title));
        }
        tap(rootAgain, "Confirm");
        tap(rootAgain, "Confirm");
        assertTrue(again.isFinishing());
        // Unlike a first run, a revisit finishes without starting MainActivity.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aFinishedIntroNeverReminds() {
        // markFinished is set with no widget placed, so only the finished flag can keep the
        // reminder from being posted.
        new OnboardingPreferences(app).markFinished();
        IntroActivity intro = startIntro(true);
        // Step 1 still shows its number, so the missing reminder is not explained by a placed
        // widget.
        assertEquals("1", stepMark(root(intro), "Add a Notifyer widget"));
        assertEquals(0, notifications.size());
        Robolectric.buildService(NotifyerNotificationListener.class).create().get().onListenerConnected();
        assertEquals(0, notifications.size());
    }

    @Test
    public void helpListOpensTheNoBadgesPageWhoseButtonOpensNotificationAccess() {
        // The help screen is opened through the factory's intent, the same way the app opens it.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, new DefaultIntentFactory(app).helpIntent()).setup().get();
        RecyclerView list = help.findViewById(R.id.recycler_view);
        // Eight help entries are listed.
        assertEquals(8, list.getAdapter().getItemCount());
        tap(root(help), "Why do my widgets show no badges?");
        // The page that opens takes the question as its activity title.
        assertEquals("Why do my widgets show no badges?", help.getTitle().toString());
        tap(root(help), "Open notification access settings");
        assertEquals(ACCESS_SETTINGS, shadowOf(help).getNextStartedActivity().getAction());
    }

    @Test
    public void permissionDialogOpensAccessSettingsAndTheResetScreenRestartsTheListener() {
        // markIntroDone is a different flag from markFinished. In this test, MainActivity then
        // opens the notification permission dialog fragment.
        new OnboardingPreferences(app).markIntroDone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling commits the fragment transaction, so the dialog exists when the fragments are
        // scanned.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = null;
        // If no NotificationPermissionDialog is found, dialog stays null and the next findViewById
        // throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NotificationPermissionDialog) {
                dialog = (AlertDialog) ((NotificationPermissionDialog) fragment).getDialog();
            }
        }
        TextView message = dialog.findViewById(R.id.text_view);
        assertTrue(message.getText().toString().startsWith("Notifyer needs notification access"));
        // Clicking the positive button posts its handling, which the idle below runs before the
        // started intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        ComponentName listener = new ComponentName(app, NotifyerNotificationListener.class);
        PackageManager packages = app.getPackageManager();
        // The listener component is disabled first, so the ENABLED state checked below can only
        // come from ResetListenerActivity.
        packages.setComponentEnabledSetting(listener, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        // The saved intent inside the factory's pending intent is used, so the activity starts as
        // the app's own pending intent would start it.
        Intent reset = shadowOf(new DefaultIntentFactory(app).resetListenerPendingIntent()).getSavedIntent();
        ResetListenerActivity activity = Robolectric.buildActivity(ResetListenerActivity.class, reset).setup().get();
        // The component is enabled again during setup, before the activity hands over to
        // MainActivity and finishes.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(listener));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
