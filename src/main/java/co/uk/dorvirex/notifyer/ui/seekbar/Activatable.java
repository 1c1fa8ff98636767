package co.uk.dorvirex.notifyer.ui.seekbar;

/**
 * Anything that can report whether it is currently active.
 */
public abstract interface Activatable
{
  public abstract boolean isActive();
}
