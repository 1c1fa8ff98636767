/*
 * Shows one help topic by inflating a given layout into a shared detail frame and setting the
 * activity title from a string resource. newInstance stores both resource ids in the arguments
 * bundle, so they survive fragment re-creation.
 */
package co.uk.dorvirex.notifyer.ui.fragments.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.dorvirex.notifyer_plus.R;

public class HelpDetailFragment extends Fragment {

    public static Fragment newInstance(int layoutId, int titleId) {
        Bundle arguments = new Bundle();
        // The key strings must match those read in onCreateView and onStart; subclasses such as
        // NoBadgesHelpFragment write the same keys.
        arguments.putInt("layoutid", layoutId);
        arguments.putInt("titleid", titleId);
        HelpDetailFragment fragment = new HelpDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments().getInt("layoutid");
        View inflatedView = inflater.inflate(R.layout.fragment_help_detail, container, false);
        // The topic's own layout goes inside the shared detail frame
        ViewGroup placeholder = (ViewGroup) inflatedView.findViewById(R.id.layout_help);
        // attachToRoot is true, so the topic layout is added under the placeholder and the outer
        // frame is still what is returned.
        inflater.inflate(layoutId, placeholder, true);
        return inflatedView;
    }

    @Override
    public void onStart() {
        super.onStart();
        int titleId = getArguments().getInt("titleid");
        // Set in onStart, not onCreateView, so the title is restored whenever this fragment
        // becomes visible again, for example after back navigation.
        getActivity().setTitle(titleId);
    }
}
