/*
 * Runs a vertical onboarding form of four titled steps followed by a confirm step, guiding the
 * user through adding a widget and optional setup tips. When the view is created, each step is
 * marked completed from the widget count and the stored IntroProgress flags, then showNextStep
 * opens the first unfinished one. Opening a step records it as done. onResume re-checks the widget
 * count every time the fragment returns and switches the reminder notification on or off.
 * sendData, called when the form is confirmed, records the intro as done and closes the activity.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.uk.dorvirex.notifyer.count.ReminderNotifier;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import co.uk.dorvirex.notifyer.api.IntroProgress;
import co.uk.dorvirex.notifyer.ui.customviews.CustomStepperLayout;
import co.uk.dorvirex.notifyer.ui.theme.ImageDialog;
import co.uk.dorvirex.notifyer_plus.R;
import ernestoyaquello.com.verticalstepperform.VerticalStepperFormLayout;
import ernestoyaquello.com.verticalstepperform.interfaces.VerticalStepperForm;

public class IntroStepperFragment extends android.support.v4.app.Fragment implements VerticalStepperForm {

    @BindView(R.id.vertical_stepper)
    CustomStepperLayout stepperLayout;

    /**
     * Filled by Injection in onCreate; onCreateView and the click listeners depend on that having
     * happened first.
     */
    @Inject
    CategoryDao categoryDao;
    @Inject
    ReminderNotifier reminderNotifier;
    @Inject
    WidgetRepository widgetRepository;
    @Inject
    IntroProgress introProgress;
    @Inject
    IntentFactory intentFactory;

    /**
     * Step indexes in the form; stepComplete is the confirm step after the four titled ones. As
     * final fields with constant values, they can be used as switch case labels.
     */
    private final int stepWidget = 0;
    private final int stepAlignIcons = 1;
    private final int stepPadding = 2;
    private final int stepCounting = 3;
    private final int stepComplete = 4;
    private LayoutInflater inflater;
    /**
     * Reads intentFactory only when clicked, so creating this listener at construction, before
     * injection, does not matter.
     */
    private final View.OnClickListener faqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(intentFactory.helpIntent());
        }
    };
    /**
     * True when the activity was opened with the revisit extra, in which case finishing the form
     * does not start the main screen.
     */
    private boolean revisit;

    private void setupStepper(LayoutInflater stepsInflater) {
        // The confirm step shows step_complete rather than a view from createStepContentView,
        // which has no case for stepComplete.
        stepperLayout.setConfirmContent(stepsInflater.inflate(R.layout.step_complete, null));

        String[] stepsTitles = new String[]{
                "Add a Notifyer widget",
                "Align icons",
                "Widget padding",
                "Native counting"};

        String[] stepsSubTitles = new String[]{
                null,
                "Optional",
                "Optional",
                "Optional"};

        int primaryColor = ContextCompat.getColor(getActivity(), R.color.primary);
        int primaryDarkColor = ContextCompat.getColor(getActivity(), R.color.primaryDark);

        // Passes this fragment as the VerticalStepperForm callback, so the form calls
        // createStepContentView, onStepOpening and sendData below.
        VerticalStepperFormLayout.Builder.newInstance(stepperLayout, stepsTitles, this, getActivity())
                .primaryColor(primaryColor)
                .primaryDarkColor(primaryDarkColor)
                .displayBottomNavigation(false)
                .init();

        // Only the padding and counting steps get a FAQ button, and it opens the help screen.
        stepperLayout.addExtraButton(stepPadding, R.string.faq, faqClickListener);
        stepperLayout.addExtraButton(stepCounting, R.string.faq, faqClickListener);
    }

    // Opens the first step that is not completed yet
    private void showNextStep() {
        // Trace: if steps 0 and 1 are completed and step 2 is not, the loop enables the confirm
        // step at i = 0 and at i = 1, then enables step 2 and stops. If all four are completed it
        // never breaks, and only the confirm step gets enabled.
        for (int i = 0; i < stepComplete; i++) {
            if (!stepperLayout.isStepCompleted(i)) {
                stepperLayout.setStepEnabled(i, true);
                break;
            } else {
                stepperLayout.setStepEnabled(stepComplete, true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_stepper, container, false);
        ButterKnife.bind(this, view);
        setupStepper(inflater);

        // The layout is new each time the view is created, so step completion is rebuilt here from
        // stored state.
        if (widgetRepository.countWidgets() > 0) {
            stepperLayout.setStepAsCompleted(stepWidget);
        }

        if (introProgress.isAlignIconsDone()) {
            stepperLayout.setStepAsCompleted(stepAlignIcons);
        }

        if (introProgress.isPaddingDone()) {
            stepperLayout.setStepAsCompleted(stepPadding);
        }

        if (introProgress.isCountingDone()) {
            stepperLayout.setStepAsCompleted(stepCounting);
        }

        showNextStep();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getAppComponent(getActivity()).inject(this);
        inflater = LayoutInflater.from(getActivity());
        // Defaults to false when the extra is absent.
        revisit = getActivity().getIntent().getBooleanExtra("revisit", false);
    }

    @Override
    public void sendData() {
        // Runs on both first visits and revisits, before the activity finishes.
        introProgress.markIntroDone();
        if (!revisit) {
            startActivity(intentFactory.mainIntent());
        }
        getActivity().finish();
    }

    @Override
    public View createStepContentView(int stepNumber) {
        View view;
        View button;
        View.OnClickListener listener = null;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each case inflates the step's layout and picks one clickable view and its listener; the
        // shared code after the switch attaches the listener and stretches the view to full width.
        // stepComplete and any other number throw, because the confirm content comes from
        // setConfirmContent.
        switch (stepNumber) {
            case stepWidget:
                view = inflater.inflate(R.layout.step_add_widget, null, false);
                // The widget step has a second clickable image, so its listener is set here, since
                // the shared code after the switch handles only one button.
                view.findViewById(R.id.image_view_add_widget).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showIntroImage(R.drawable.intro_add_widget);
                    }
                });

                button = view.findViewById(R.id.image_view_widget_list);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showIntroImage(R.drawable.intro_widget_list);
                    }
                };

                break;
            case stepAlignIcons:
                view = inflater.inflate(R.layout.step_align_icons, null, false);
                button = view.findViewById(R.id.floating_button);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens settings for whatever categoryDao.findFirst returns.
                        startActivity(intentFactory.settingsIntent(categoryDao.findFirst()));
                    }
                };
                break;
            case stepPadding:
                view = inflater.inflate(R.layout.step_padding, null, false);
                button = view.findViewById(R.id.image_view_padding);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showIntroImage(R.drawable.intro_padding);
                    }
                };
                break;
            case stepCounting:
                view = inflater.inflate(R.layout.step_native_counting, null, false);
                button = view.findViewById(R.id.image_view_native_counting);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showIntroImage(R.drawable.intro_native_counting);
                    }
                };
                break;
            default:
                throw new IllegalStateException("No view for stepNumber: " + stepNumber);
        }

        button.setOnClickListener(listener);
        view.setLayoutParams(layoutParams);

        return view;
    }

    @Override
    public void onStepOpening(int stepNumber) {
        // Opening an optional step is enough to count it as finished. Padding and counting are
        // also saved in IntroProgress so that onCreateView restores them; align icons is marked
        // only in the layout here and is restored from isAlignIconsDone. The widget step is
        // completed only when onCreateView or onResume finds a widget.
        switch (stepNumber) {
            case stepWidget:
                break;
            case stepAlignIcons:
                stepperLayout.setStepAsCompleted(stepAlignIcons);
                break;
            case stepPadding:
                introProgress.markPaddingDone();
                stepperLayout.setStepAsCompleted(stepPadding);
                break;
            case stepCounting:
                introProgress.markCountingDone();
                stepperLayout.setStepAsCompleted(stepCounting);
                break;
            case stepComplete:
                introProgress.markFinished();
                break;
        }
    }

    private void showIntroImage(int drawable) {
        // Shown through the child fragment manager with no tag.
        ImageDialog.newInstance(drawable).show(getChildFragmentManager(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment returns, so a widget added while the user was away is
        // picked up here.
        if (widgetRepository.countWidgets() > 0) {
            reminderNotifier.cancelNotification();
            // Skips advancing again when the step was already marked completed during view
            // creation.
            if (!stepperLayout.isStepCompleted(stepWidget)) {
                stepperLayout.setStepAsCompleted(stepWidget);
                showNextStep();
            }
        } else {
            // With no widget, the step gets null content and is enabled again, and the reminder is
            // switched on unless the intro has been finished.
            stepperLayout.setStepContent(stepWidget, null);
            stepperLayout.setStepEnabled(stepWidget, true);
            if (!introProgress.isFinished()) {
                reminderNotifier.enableReminder();
            }
        }
    }

}
