/*
 * Gives all three seek bar callbacks empty bodies, so subclasses can override only the events they
 * need.
 */
package co.uk.dorvirex.notifyer.ui.seekbar;

import android.widget.SeekBar;

public class SeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }
  
  @Override
  public void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
