// Stand-in for the vertical stepper form library that no registry serves: the stepper layout. It
// holds one step per title plus a confirmation step after them. Opening a step (tapping the header
// of an enabled step, enabling it, or the next button of the step before) shows its content and
// tells the form (onStepOpening). The form completes steps (setStepAsCompleted); a completed step
// shows a check mark in its circle, and its next button, disabled until then, opens the step after
// it. Once every step is completed the confirmation step is enabled, and only then does enabling it
// open it; the subclass sets up its button, which calls sendData(). Its builder is the nested class
// Builder.
package ernestoyaquello.com.verticalstepperform;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import co.uk.dorvirex.notifyer_plus.R;
import ernestoyaquello.com.verticalstepperform.interfaces.VerticalStepperForm;

public class VerticalStepperFormLayout extends RelativeLayout {
    /** The step layouts, the confirmation step last. */
    protected List<LinearLayout> stepLayouts = new ArrayList<>();
    /** The confirmation step's button. */
    protected AppCompatButton confirmationButton;
    /** The form that supplies the contents and receives the events. */
    protected VerticalStepperForm verticalStepperFormImplementation;

    private final LinearLayout stepsContainer;
    private String[] titles;
    private boolean[] completed;
    private boolean[] enabled;
    private int openStep = -1;
    private int primaryColor = 0xFF3F51B5;
    private int primaryDarkColor = 0xFF303F9F;

    public VerticalStepperFormLayout(Context context) {
        this(context, null);
    }

    public VerticalStepperFormLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalStepperFormLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScrollView scrollView = new ScrollView(context);
        stepsContainer = new LinearLayout(context);
        stepsContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(stepsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the steps; called by the builder. */
    private void init() {
        int count = titles.length + 1;
        completed = new boolean[count];
        enabled = new boolean[count];
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            final int step = i;
            LinearLayout stepLayout = (LinearLayout) inflater.inflate(R.layout.vertical_stepper_form_step, stepsContainer, false);
            boolean confirmation = i == titles.length;
            ((TextView) stepLayout.findViewById(R.id.step_title)).setText(confirmation ? getContext().getString(R.string.stepper_confirm) : titles[i]);
            stepLayout.findViewById(R.id.step_header).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (enabled[step]) {
                        openStep(step);
                    }
                }
            });
            AppCompatButton nextButton = (AppCompatButton) stepLayout.findViewById(R.id.next_step);
            ViewCompat.setBackgroundTintList(nextButton, new ColorStateList(
                    new int[][]{{-android.R.attr.state_enabled}, {}},
                    new int[]{ContextCompat.getColor(getContext(), R.color.stepper_disabled), primaryColor}));
            stepsContainer.addView(stepLayout);
            stepLayouts.add(stepLayout);
            if (confirmation) {
                nextButton.setText(R.string.stepper_confirm);
                setUpStepLayoutAsConfirmationStepLayout(stepLayout);
            } else {
                setStepContent(i, null);
                nextButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (completed[step] && enabled[step + 1]) {
                            openStep(step + 1);
                        }
                    }
                });
            }
        }
        enabled[0] = true;
        openStep(0);
    }

    /**
     * Makes the given step layout the confirmation step; CustomStepperLayout hides its lines and
     * makes its button (confirmationButton) send the data (sendData).
     */
    protected void setUpStepLayoutAsConfirmationStepLayout(LinearLayout stepLayout) {
    }

    /** Shows the content of the given step, hides the others, and tells the form. */
    private void openStep(int step) {
        // Opening only switches which body is visible, with no animation and no scrolling to the
        // opened step, both of which the library does.
        openStep = step;
        refresh();
        verticalStepperFormImplementation.onStepOpening(step);
    }

    private void refresh() {
        for (int i = 0; i < stepLayouts.size(); i++) {
            LinearLayout stepLayout = stepLayouts.get(i);
            stepLayout.findViewById(R.id.step_body).setVisibility(i == openStep ? VISIBLE : GONE);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(completed[i] ? primaryDarkColor : enabled[i] ? primaryColor : ContextCompat.getColor(getContext(), R.color.stepper_disabled));
            TextView number = (TextView) stepLayout.findViewById(R.id.step_number);
            number.setBackground(circle);
            number.setText(completed[i] ? "\u2713" : String.valueOf(i + 1));
            if (i < titles.length) {
                stepLayout.findViewById(R.id.next_step).setEnabled(completed[i]);
            }
        }
    }

    public boolean isStepCompleted(int step) {
        return completed[step];
    }

    /** Completes the step and enables the one after it; the confirmation once all are completed. */
    public void setStepAsCompleted(int step) {
        // A step here can never go back to uncompleted, while the library also offers
        // setStepAsUncompleted with an error message.
        completed[step] = true;
        if (step + 1 < titles.length) {
            enabled[step + 1] = true;
        }
        enabled[titles.length] |= allCompleted();
        refresh();
    }

    private boolean allCompleted() {
        boolean all = true;
        for (int i = 0; i < titles.length; i++) {
            all &= completed[i];
        }
        return all;
    }

    /**
     * Enabling a step also opens it (telling the form); the confirmation step opens only once
     * every step is completed. The callers only enable.
     */
    public void setStepEnabled(int step, boolean enable) {
        enabled[step] = enable;
        if (enable && (step < titles.length || allCompleted())) {
            openStep(step);
        }
    }

    /** Replaces the content of the step; null asks the form for it again (createStepContentView). */
    public void setStepContent(int step, View content) {
        ViewGroup contentLayout = (ViewGroup) stepLayouts.get(step).findViewById(R.id.step_content);
        contentLayout.removeAllViews();
        contentLayout.addView(content != null ? content : verticalStepperFormImplementation.createStepContentView(step));
    }

    /**
     * Builds a stepper layout: newInstance(layout, titles, form, activity), the colours, then
     * init().
     */
    public static class Builder {
        private final VerticalStepperFormLayout layout;

        private Builder(VerticalStepperFormLayout layout, String[] titles, VerticalStepperForm form) {
            this.layout = layout;
            layout.titles = titles;
            layout.verticalStepperFormImplementation = form;
        }

        /** The activity is not needed by this stand-in. */
        public static Builder newInstance(VerticalStepperFormLayout layout, String[] titles, VerticalStepperForm form, Activity activity) {
            return new Builder(layout, titles, form);
        }

        /** Colour of the open and enabled steps and of the buttons. */
        public Builder primaryColor(int primaryColor) {
            layout.primaryColor = primaryColor;
            return this;
        }

        /** Colour of the completed steps. */
        public Builder primaryDarkColor(int primaryDarkColor) {
            layout.primaryDarkColor = primaryDarkColor;
            return this;
        }

        /** This stand-in has no bottom navigation bar; callers only turn it off. */
        public Builder displayBottomNavigation(boolean bottomNavigation) {
            // The argument is ignored and no bar is ever drawn, whereas the library shows a bar
            // with previous and next arrows unless this is false.
            return this;
        }

        public void init() {
            layout.init();
        }
    }
}
