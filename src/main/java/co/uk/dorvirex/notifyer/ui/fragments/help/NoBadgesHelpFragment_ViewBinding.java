package co.uk.dorvirex.notifyer.ui.fragments.help;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.dorvirex.notifyer_plus.R;

/**
 * Wires the notification access button in NoBadgesHelpFragment's layout to
 * showNotificationAccessSettings. unbind detaches that listener and drops both the button and
 * target references. After that, neither the view nor this binding holds the fragment.
 */
@SuppressWarnings("unchecked")
public class NoBadgesHelpFragment_ViewBinding<T extends NoBadgesHelpFragment> implements Unbinder {

    protected T target;

    private View notificationSettingsButton;

    public NoBadgesHelpFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Fails at bind time if the layout lacks this button id, naming the method that needed it.
        notificationSettingsButton = Utils.findRequiredView(source, R.id.button_show_notification_access_settings, "method 'showNotificationAccessSettings'");
        // The debouncing listener drops a second click that arrives in quick succession, so one
        // tap opens the settings screen once.
        notificationSettingsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.showNotificationAccessSettings();
            }
        });
    }

    @Override
    public void unbind() {
        if (target != null) {
            // Clearing the listener removes its captured reference to the fragment from the
            // button.
            notificationSettingsButton.setOnClickListener(null);
            notificationSettingsButton = null;
            target = null;
        }
    }

}
