/*
 * Robolectric tests for WidgetConfigureActivity opened the way the widget list opens it: with a
 * stored widget and the factory's configure intent. Each test changes settings through dialogs or
 * started activities and then saves. answer() runs a requested sub-activity and passes its result
 * back, in the order a device would: start, user action, onActivityResult. save() checks the
 * result code, that the screen finishes and which redraw action the listener service receives,
 * then reads the stored widget back by the id sent in that redraw intent. NATIVE graphics mode
 * makes bitmaps keep real pixels, so image contents can be checked.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.Consumer;

import co.uk.dorvirex.notifyer.NotifyerNotificationListener;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.launcher.DefaultIntentFactory;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.stubs.GmailLabelsProvider;
import co.uk.dorvirex.notifyer.tools.IconPackStandIn;
import co.uk.dorvirex.notifyer.tools.SampleWidget;
import co.uk.dorvirex.notifyer.ui.activities.GmailAccountsActivity;
import co.uk.dorvirex.notifyer.ui.activities.SelectThemeIconActivity;
import co.uk.dorvirex.notifyer.ui.activities.WidgetConfigureActivity;
import co.uk.dorvirex.notifyer_plus.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The widget configuration screen as the widget list opens it: icon source, count source and the
 * Gmail label picker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetConfigureTest {

    /**
     * One application context for every store in a test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Widgets written through configure() and read through save() go through this same repository.
     */
    private final WidgetRepository widgets = new WidgetRepository(context);

    /** Stores a widget of the app and opens its configuration as the widget list does. */
    private Activity configure(int id, String packageName, Widget.Source source) {
        // The package name also serves as the widget's label.
        Widget widget = SampleWidget.of(context, id, packageName, packageName, source);
        widgets.insertWidget(widget);
        Intent intent = new DefaultIntentFactory(context).widgetConfigureIntent(widget);
        return Robolectric.buildActivity(WidgetConfigureActivity.class, intent).setup().get();
    }

    private static AlertDialog latestDialog() {
        // Idling first lets a dialog whose creation was posted appear before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Starts what the screen asked for, for a result, and hands that result back to it. */
    private static Activity answer(Activity screen, Class<? extends Activity> expected, Consumer<Activity> user) {
        // Fails with an exception if the screen started nothing, and fails the next assertion if
        // it started a different activity.
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), request.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(expected, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The callback acts as the user on the started activity, and that activity's result code
        // and intent are then delivered to the screen.
        user.accept(started);
        shadowOf(screen).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        return started;
    }

    private Widget save(Activity screen, String redrawAction) {
        screen.findViewById(R.id.save_button).performClick();
        // Saving ends the screen with RESULT_WIDGET_CHANGED and asks the notification listener to
        // redraw the widget.
        assertEquals(WidgetConfigFragment.RESULT_WIDGET_CHANGED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        Intent redraw = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotifyerNotificationListener.class.getName(), redraw.getComponent().getClassName());
        assertEquals(redrawAction, redraw.getAction());
        Widget sent = redraw.getParcelableExtra("widget_parcelled");
        // The widget is reloaded from storage rather than taken from the parcel, so the assertions
        // check what was saved.
        return widgets.getWidget(sent.widgetId);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.text_view)).getText().toString();
    }

    @Test
    public void galleryIconCountSourceAndThumbnailAreSavedAndTheWidgetRelaidOut() throws Exception {
        // A 300 by 200 all-red PNG written to the cache directory serves as the picked gallery
        // image.
        File photo = new File(context.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity screen = configure(5, "com.example.mail", Widget.Source.NotificationService);

        screen.findViewById(R.id.icon_source_button).performClick();
        // List position 1 in the icon source dialog is the gallery, which the screen opens with
        // ACTION_PICK.
        latestDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The photo's file URI comes back as the pick result, as a gallery app would return it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Its own count; without notification access the screen asks for it
        screen.findViewById(R.id.count_direct).performClick();
        // Only the end of the message is compared, so its opening wording can change without
        // failing the test.
        assertTrue(((TextView) latestDialog().findViewById(R.id.text_view)).getText().toString()
                .endsWith("needs notification access to count the notifications of your apps. Allow it on the next screen."));
        // Direct counting stays selected while the access dialog is shown.
        assertTrue(((RadioButton) screen.findViewById(R.id.count_direct)).isChecked());
        screen.findViewById(R.id.show_thumbnail_check).performClick();

        // This save sends the reposition action, while the saves in the other tests send
        // loadwidget.
        Widget stored = save(screen, "co.uk.dorvirex.notifyer.loadrepositionwidget");
        assertEquals("gallery", stored.iconSource);
        assertEquals(Widget.Source.NotificationReceiver, stored.source);
        assertTrue(stored.showThumbnail);
        // Scaled into icon_size_max (128 px) and saved under the widget's key
        Bitmap saved;
        // The icon file is named after widget id 5 and stored in the files directory.
        try (FileInputStream in = new FileInputStream(new File(context.getFilesDir(), "icon_5.png"))) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The 300 by 200 image is scaled to 128 wide, about 85 high, so pixel (64, 40) lies inside
        // it and must be red.
        assertEquals(128, saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(64, 40));
        // and drawn from that file, in the preview as on the home screen
        Bitmap preview = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.preview_image)).getDrawable()).getBitmap();
        // The preview's bitmap is read at its middle column and a third of its height to check
        // that it was drawn from the saved red icon.
        assertEquals(Color.RED, preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 3));
    }

    @Test
    public void anIconPickedFromThePackIsStoredAsComponentAndDrawableAndDrawnFromThePack() {
        // The icon pack is installed and set on the first category, which the new widget is put
        // in, so the chooser offers it both as the category's theme and as a pack of its own.
        ComponentName pack = IconPackStandIn.install(context);
        CategoryDao categories = new CategoryDao(context);
        Category category = categories.findFirst();
        category.setComponentName(pack);
        categories.update(category);
        Activity screen = configure(6, "com.example.mail", Widget.Source.NotificationService);

        screen.findViewById(R.id.icon_source_button).performClick();
        AlertDialog chooser = latestDialog();
        assertEquals("Use Chosen Theme (Stand-in icon pack)", chooser.getListView().getAdapter().getItem(0).toString());
        assertEquals("Stand-in icon pack", chooser.getListView().getAdapter().getItem(2).toString());
        // Position 2 is the pack itself, which opens SelectThemeIconActivity for picking a single
        // icon.
        chooser.getListView().performItemClick(null, 2, 2);
        answer(screen, SelectThemeIconActivity.class, started -> {
            RecyclerView grid = started.findViewById(R.id.recycler_view);
            // The grid shows the pack's two drawables, in the order asserted below.
            assertEquals(2, grid.getChildCount());
            assertEquals("iconpack_mail", text(grid.getChildAt(0)));
            assertEquals("iconpack_calendar", text(grid.getChildAt(1)));
            grid.getChildAt(1).performClick();
        });

        Widget stored = save(screen, "co.uk.dorvirex.notifyer.loadwidget");
        assertEquals("theme", stored.iconSource);
        // The icon is stored as the pack's flattened component, a comma and the drawable name.
        assertEquals(pack.flattenToString() + ",iconpack_calendar", stored.iconInfo);
    }

    @Test
    public void labelsChosenInTheGmailPickerBecomeTheWidgetsFilters() {
        // The read permission, a Google account and the labels provider let the screen read that
        // account's Gmail labels.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.gm.permission.READ_CONTENT_PROVIDER");
        shadowOf(AccountManager.get(context)).addAccount(new Account("me@example.com", "com.google"));
        Robolectric.setupContentProvider(GmailLabelsProvider.class, "com.google.android.gm");
        Uri labels = Uri.parse("content://com.google.android.gm/me@example.com/labels");
        // Each row gives a canonical name, a display name and an unread count; the display name
        // and count make up the shown text, for example "Inbox (3)".
        String[][] rows = {{"^i", "Inbox", "3"}, {"Work", "Work", "2"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("canonicalName", row[0]);
            values.put("name", row[1]);
            values.put("numUnreadConversations", Integer.parseInt(row[2]));
            context.getContentResolver().insert(labels, values);
        }
        // A Gmail-sourced widget shows the accounts button used below.
        Activity screen = configure(8, "com.google.android.gm", Widget.Source.Gmail);

        screen.findViewById(R.id.gmail_accounts_button).performClick();
        answer(screen, GmailAccountsActivity.class, started -> {
            RecyclerView list = started.findViewById(R.id.recycler_view);
            // The first row is the account and the rows after it are its labels.
            assertEquals("me@example.com", text(list.getChildAt(0)));
            assertEquals("Inbox (3)", text(list.getChildAt(1)));
            // Inbox, the first label, is ticked until the user chooses
            list.getChildAt(1).performClick();
            // Row 1 unticks Inbox and row 2 ticks Work; the back press returns the choice as the
            // activity's result.
            list.getChildAt(2).performClick();
            started.onBackPressed();
        });

        Widget stored = save(screen, "co.uk.dorvirex.notifyer.loadwidget");
        // One filter for the account, holding only the canonical name "Work", shows that Inbox was
        // dropped.
        assertEquals(1, stored.getFilters().length);
        assertEquals("me@example.com", stored.getFilters()[0].getName());
        assertArrayEquals(new String[]{"Work"}, stored.getFilters()[0].getLabelIds());
    }

    @Test
    public void aDialerOutsideTheKnownOnesAsksWhatToCount() {
        PackageManager packageManager = context.getPackageManager();
        // Telephony is turned on and a dialer is registered for ACTION_DIAL under a package
        // outside the known ones, which makes choosing direct counting ask a question.
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "com.example.dialer.Main";
        shadowOf(packageManager).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL), dialer);
        Activity screen = configure(9, "com.example.dialer", Widget.Source.NotificationService);

        screen.findViewById(R.id.count_direct).performClick();
        AlertDialog question = latestDialog();
        assertEquals("This app can be counted by its missed calls or by its notifications.",
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        // Until the user answers, the count source stays as it was
        assertTrue(((RadioButton) screen.findViewById(R.id.count_notifications)).isChecked());
        // The negative answer requests READ_CALL_LOG and selects direct counting.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.permission.READ_CALL_LOG", shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(((RadioButton) screen.findViewById(R.id.count_direct)).isChecked());

        // The question is asked again on the next click, and the positive answer leaves the widget
        // saved with Source.NotificationReceiver.
        screen.findViewById(R.id.count_direct).performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Widget.Source.NotificationReceiver, save(screen, "co.uk.dorvirex.notifyer.loadwidget").source);
    }
}
