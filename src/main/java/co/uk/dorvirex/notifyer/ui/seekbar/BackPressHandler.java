package co.uk.dorvirex.notifyer.ui.seekbar;

/**
 * Anything that can handle a Back press and report whether it consumed it.
 */
public interface BackPressHandler
{
  boolean handleBackPress();
}
