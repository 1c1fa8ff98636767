package co.uk.dorvirex.notifyer.api;

/**
 * The intro steps already done; served by OnboardingPreferences.
 */
public interface IntroProgress {

    boolean isAlignIconsDone();

    boolean isPaddingDone();

    boolean isCountingDone();

    boolean isIntroDone();

    boolean isFinished();

    void markIntroDone();

    void markPaddingDone();

    void markCountingDone();

    void markFinished();
}
