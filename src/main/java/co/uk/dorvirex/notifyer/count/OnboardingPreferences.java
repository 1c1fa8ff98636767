package co.uk.dorvirex.notifyer.count;

import android.content.Context;
import android.content.SharedPreferences;

import co.uk.dorvirex.notifyer.api.IntroProgress;

/**
 * Keeps the intro steps already done in the app's shared preferences, so they survive restarts.
 */
public class OnboardingPreferences implements IntroProgress {

    private static final String PREFERENCES = "onboarding";
    private static final String ALIGN_ICONS_DONE = "align_icons_done";
    private static final String PADDING_DONE = "padding_done";
    private static final String COUNTING_DONE = "counting_done";
    private static final String INTRO_DONE = "intro_done";
    private static final String FINISHED = "finished";

    private final SharedPreferences preferences;

    public OnboardingPreferences(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isAlignIconsDone() {
        return preferences.getBoolean(ALIGN_ICONS_DONE, false);
    }

    @Override
    public boolean isPaddingDone() {
        return preferences.getBoolean(PADDING_DONE, false);
    }

    @Override
    public boolean isCountingDone() {
        return preferences.getBoolean(COUNTING_DONE, false);
    }

    @Override
    public boolean isIntroDone() {
        return preferences.getBoolean(INTRO_DONE, false);
    }

    @Override
    public boolean isFinished() {
        return preferences.getBoolean(FINISHED, false);
    }

    @Override
    public void markIntroDone() {
        mark(INTRO_DONE);
    }

    @Override
    public void markPaddingDone() {
        mark(PADDING_DONE);
    }

    @Override
    public void markCountingDone() {
        mark(COUNTING_DONE);
    }

    @Override
    public void markFinished() {
        mark(FINISHED);
    }

    private void mark(String key) {
        preferences.edit().putBoolean(key, true).apply();
    }
}
