/*
 * A help topic page whose layout holds a button that opens the system notification access
 * settings. It reuses HelpDetailFragment's view building by always supplying the help_no_badges
 * layout. Dependencies are injected in onCreate, and ButterKnife binds the button once the view
 * exists.
 */
package co.uk.dorvirex.notifyer.ui.fragments.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import co.uk.dorvirex.notifyer_plus.R;

public class NoBadgesHelpFragment extends HelpDetailFragment {

    @SuppressWarnings("WeakerAccess") IntentFactory intentFactory;

    public static Fragment newInstance(int titleId) {
        Bundle args = new Bundle();
        args.putInt("titleid", titleId);
        // The layout is fixed here, so callers only choose the title.
        args.putInt("layoutid", R.layout.help_no_badges);
        NoBadgesHelpFragment fragment = new NoBadgesHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before any view or click exists, so intentFactory is set before
        // showNotificationAccessSettings can run.
        Injection.getAppComponent(getActivity()).inject(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding goes after super, whose onCreateView has already built the view with the button.
        ButterKnife.bind(this, view);
    }

    @OnClick public void showNotificationAccessSettings() {
        startActivity(intentFactory.notificationSettingsIntent());
    }
}
