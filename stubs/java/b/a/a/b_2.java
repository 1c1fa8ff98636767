// Stand-in for the vertical stepper form library that no registry serves: the stepper layout.
// It holds one step per title plus a confirmation step after them. Opening a step (tapping the
// header of an enabled step, enabling it, or the next button of the step before) shows its
// content and tells the form (F.e). The form completes steps (setStepAsCompleted); a completed
// step shows a check mark in its circle, and its next button, disabled until then, opens the
// step after it. Once every step is completed the confirmation step is enabled, and only then
// does enabling it open it; the subclass sets up its button, which calls F.b(). Its builder is
// the nested class a_2.
package b.a.a;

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

public class b_2 extends RelativeLayout {
    /** The step layouts, the confirmation step last. */
    protected List<LinearLayout> r = new ArrayList<>();
    /** The confirmation step's button. */
    protected AppCompatButton v;
    /** The form that supplies the contents and receives the events. */
    protected b.a.a.a.a_2 F;

    private final LinearLayout stepsContainer;
    private String[] titles;
    private boolean[] completed;
    private boolean[] enabled;
    private int openStep = -1;
    private int primaryColor = 0xFF3F51B5;
    private int primaryDarkColor = 0xFF303F9F;

    public b_2(Context context) {
        this(context, null);
    }

    public b_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public b_2(Context context, AttributeSet attrs, int defStyleAttr) {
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
            r.add(stepLayout);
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
     * makes its button (v) send the data (F.b).
     */
    protected void setUpStepLayoutAsConfirmationStepLayout(LinearLayout stepLayout) {
    }

    /** Shows the content of the given step, hides the others, and tells the form. */
    private void openStep(int step) {
        openStep = step;
        refresh();
        F.e(step);
    }

    private void refresh() {
        for (int i = 0; i < r.size(); i++) {
            LinearLayout stepLayout = r.get(i);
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

    /** Replaces the content of the step; null asks the form for it again (F.d). */
    public void setStepContent(int step, View content) {
        ViewGroup contentLayout = (ViewGroup) r.get(step).findViewById(R.id.step_content);
        contentLayout.removeAllViews();
        contentLayout.addView(content != null ? content : F.d(step));
    }

    /** Builds a stepper layout: a(layout, titles, form, activity), the colours, then a(). */
    public static class a_2 {
        private final b_2 layout;

        private a_2(b_2 layout, String[] titles, b.a.a.a.a_2 form) {
            this.layout = layout;
            layout.titles = titles;
            layout.F = form;
        }

        /** The activity is not needed by this stand-in. */
        public static a_2 a(b_2 layout, String[] titles, b.a.a.a.a_2 form, Activity activity) {
            return new a_2(layout, titles, form);
        }

        /** Colour of the open and enabled steps and of the buttons. */
        public a_2 a(int primaryColor) {
            layout.primaryColor = primaryColor;
            return this;
        }

        /** Colour of the completed steps. */
        public a_2 b(int primaryDarkColor) {
            layout.primaryDarkColor = primaryDarkColor;
            return this;
        }

        /** This stand-in has no bottom navigation bar; callers only turn it off. */
        public a_2 a(boolean bottomNavigation) {
            return this;
        }

        public void a() {
            layout.init();
        }
    }
}
