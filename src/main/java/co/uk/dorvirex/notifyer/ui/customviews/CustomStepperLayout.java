/*
 * Extends the vertical stepper form with two hooks: extra buttons beside a step's next button, and
 * a caller-supplied view shown as the body of the confirmation step. setConfirmContent must be
 * called before the base layout builds the confirmation step, because the overridden setup adds
 * that view straight away. stepLayouts, confirmationButton and verticalStepperFormImplementation
 * are fields inherited from the base layout.
 */
package co.uk.dorvirex.notifyer.ui.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.uk.dorvirex.notifyer_plus.R;
import ernestoyaquello.com.verticalstepperform.VerticalStepperFormLayout;

public class CustomStepperLayout extends VerticalStepperFormLayout {
    private View confirmContent;

    public CustomStepperLayout(Context context) {
        super(context);
    }

    public CustomStepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStepperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * position indexes the inherited stepLayouts list, so the steps must already be built and
     * position must be in range. Each call appends one more inflated button to that step's button
     * container.
     */
    public void addExtraButton(final int position, int textId, final View.OnClickListener listener) {
        LinearLayout buttonsBarContainer = (LinearLayout) stepLayouts.get(position).findViewById(R.id.next_step_button_container);
        ViewGroup extraButtonView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.stepper_form_extra_button, buttonsBarContainer, false);
        buttonsBarContainer.addView(extraButtonView);
        AppCompatButton extraButton = (AppCompatButton) extraButtonView.findViewById(R.id.button);
        extraButton.setText(textId);
        extraButton.setOnClickListener(listener);
    }

    public void setConfirmContent(View confirmContent) {
        this.confirmContent = confirmContent;
    }

    @Override
    protected void setUpStepLayoutAsConfirmationStepLayout(LinearLayout stepLayout) {
        LinearLayout verticalLine = (LinearLayout) stepLayout.findViewById(R.id.vertical_line);
        LinearLayout verticalLineSubtitle = (LinearLayout) stepLayout.findViewById(R.id.vertical_line_subtitle);
        LinearLayout verticalLineButton = (LinearLayout) stepLayout.findViewById(R.id.vertical_line_button);

        // INVISIBLE hides the three connector lines but keeps the space they take up in the
        // layout.
        verticalLine.setVisibility(INVISIBLE);
        verticalLineSubtitle.setVisibility(INVISIBLE);
        verticalLineButton.setVisibility(INVISIBLE);

        RelativeLayout stepContent = (RelativeLayout) stepLayout.findViewById(R.id.step_content);
        // The view fills the step's width and wraps its height; a view that already has a parent
        // cannot be added here.
        confirmContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        stepContent.addView(confirmContent);
        this.confirmationButton = ((AppCompatButton) stepLayout.findViewById(R.id.next_step));
        // This replaces the confirm button's click handling so that a tap goes straight to the
        // form implementation's sendData.
        confirmationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verticalStepperFormImplementation.sendData();
            }
        });
    }
}
