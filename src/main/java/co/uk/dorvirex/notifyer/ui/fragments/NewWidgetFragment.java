/*
 * Lets the user pick the app a newly placed widget shows. AppsAdapter lists launcher activities,
 * and a tap builds a Widget under the launcher's widget id. The flow then resolves where the count
 * comes from, shows any dialog or permission request it needs, stores and draws the widget, and
 * finishes with RESULT_OK. The picked widget lives in a field between these steps and survives a
 * restart through the saved state, so answers that arrive later still find it.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.count.ReminderNotifier;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.errors.ErrorCodeException;
import co.uk.dorvirex.notifyer.launcher.ActivityItemBuilder;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.ui.theme.AmbiguousCountDialog;
import co.uk.dorvirex.notifyer.ui.theme.NotificationPermissionDialog;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * Lists the launchable apps; picking one stores a widget for it under the id the launcher gave
 * NewWidgetActivity, asks for it to be drawn and finishes with RESULT_OK.
 */
public class NewWidgetFragment extends Fragment implements AmbiguousCountDialog.AmbiguousCountListener,
        NotificationPermissionDialog.PermissionListener {

    /**
     * Written by NewWidgetFragmentMembersInjector, so they must stay non-private.
     */
    ActivityItemBuilder widgetFactory;
    WidgetRepository widgetStore;
    CategoryDao categoryDao;
    WidgetManager widgetManager;
    Permissions permissionChecker;
    ReminderNotifier reminderNotifier;

    /**
     * Tells the answer to this fragment's own permission request apart from any other.
     */
    private static final int REQUEST_COUNT_PERMISSION = 1;

    // The picked app's widget while a dialog asks about it
    private Widget widget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getAppComponent(getActivity()).inject(this);
        if (savedInstanceState != null) {
            // Brings back the widget picked before a restart, so dialog or permission answers that
            // arrive afterwards still have it.
            widget = savedInstanceState.getParcelable("state_widget");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_widget, container, false);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new AppsAdapter(loadApps()));
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("state_widget", widget);
    }

    /**
     * One entry per launcher activity: an app with two launcher entries appears twice, and each
     * entry builds its own widget.
     */
    private List<ResolveInfo> loadApps() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return getActivity().getPackageManager().queryIntentActivities(intent, 0);
    }

    private void onAppSelected(ResolveInfo info) {
        // The launcher's id for the placed widget; INVALID_APPWIDGET_ID when the extra is missing.
        int appWidgetId = getActivity().getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        widget = widgetFactory.createItem(appWidgetId, info.activityInfo);
        resolveAndPlace();
    }

    private void resolveAndPlace() {
        try {
            // resolveSource picks the count source from the app; an ErrorCodeException means it
            // cannot decide alone.
            widget.source = widgetManager.resolveSource(widget);
        } catch (ErrorCodeException e) {
            // A dialer or messaging app of unknown make: the user says where its count comes from
            AmbiguousCountDialog.newInstance(e.getError()).show(getChildFragmentManager(), "ambiguous_count");
            // The flow resumes in onCountBehaviourSelected once the user answers the dialog.
            return;
        }
        askPermissionOrPlace();
    }

    @Override
    public void onCountBehaviourSelected(Widget.Source countBehaviour) {
        // The user's choice replaces resolving, and the same permission step follows.
        widget.source = countBehaviour;
        askPermissionOrPlace();
    }

    /**
     * A missed-call, SMS or Gmail widget first asks for the permission it counts with; it is placed
     * once the user has answered.
     */
    private void askPermissionOrPlace() {
        // null means the widget lacks no permission it needs, so it is placed at once.
        String permission = permissionChecker.missingPermission(widget);
        if (permission != null) {
            // This is the fragment's own requestPermissions, so the answer comes back to
            // onRequestPermissionsResult here.
            requestPermissions(new String[]{permission}, REQUEST_COUNT_PERMISSION);
        } else {
            placeWidget();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_COUNT_PERMISSION) {
            // Records the answer first, so canReadGmail below already sees it.
            permissionChecker.onPermissionsResult(grantResults);
            if (widget.source == Widget.Source.NotificationReceiver && permissionChecker.canReadGmail()) {
                // Gmail's labels can be read now, so the Gmail app counts its mail
                resolveAndPlace();
            } else {
                // The widget is placed even when the permission was refused.
                placeWidget();
            }
        }
    }

    private void placeWidget() {
        // The widget is stored before it is drawn and before the result is set, so the launcher's
        // id already has a saved widget when RESULT_OK goes back.
        widgetStore.insertWidget(widget);
        reminderNotifier.cancelNotification();
        widgetManager.loadWidget(widget);
        // Set before the access dialog shows, so leaving while the dialog is open still confirms
        // the widget.
        setPlacedResult();

        if (needsNotificationAccess(widget) && !permissionChecker.hasNotificationAccess()) {
            NotificationPermissionDialog.newInstance().show(getChildFragmentManager(), "notification_permission");
        } else {
            getActivity().finish();
        }
    }

    /**
     * As NotificationCountLoader counts: from the notifications for NotificationService, and for
     * NotificationReceiver until the app has sent a native count.
     */
    static boolean needsNotificationAccess(Widget widget) {
        // E.g. a NotificationReceiver widget with notificationCount -1 needs access, but the same
        // widget with 5 does not; NotificationService always does, and every other source never
        // does.
        return widget.source == Widget.Source.NotificationService
                || (widget.source == Widget.Source.NotificationReceiver && widget.notificationCount < 0);
    }

    private void setPlacedResult() {
        Intent result = new Intent();
        // The same id the launcher sent, returned with the confirmation.
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.widgetId);
        getActivity().setResult(Activity.RESULT_OK, result);
    }

    @Override
    public void onPermissionResult(boolean accepted) {
        // The widget is stored already; the dialog opens the settings itself when accepted. The
        // result is set again, as an activity made anew (after a rotation) starts cancelled.
        setPlacedResult();
        getActivity().finish();
    }

    /**
     * A plain list of the launcher activities, bound by position.
     */
    private class AppsAdapter extends RecyclerView.Adapter<AppViewHolder> {
        private final List<ResolveInfo> apps;

        private AppsAdapter(List<ResolveInfo> apps) {
            this.apps = apps;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_new_widget_app, parent, false));
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            holder.bind(apps.get(position));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }

    private class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView iconView;
        private final TextView labelView;
        /**
         * Reset on each bind because holders are recycled, so a tap always reports the app the row
         * shows now.
         */
        private ResolveInfo info;

        private AppViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.image_view);
            labelView = (TextView) itemView.findViewById(R.id.text_view);
            itemView.setOnClickListener(this);
        }

        private void bind(ResolveInfo info) {
            this.info = info;
            // Label and icon are loaded on every bind, not cached.
            PackageManager pm = getActivity().getPackageManager();
            labelView.setText(info.loadLabel(pm));
            iconView.setImageDrawable(info.loadIcon(pm));
        }

        @Override
        public void onClick(View view) {
            onAppSelected(info);
        }
    }
}
