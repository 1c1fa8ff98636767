/*
 * An activity with no members of its own; all its behaviour comes from BaseActivity.
 */
package co.uk.dorvirex.notifyer;

import co.uk.dorvirex.notifyer.ui.activities.BaseActivity;

public class MainActivity extends BaseActivity {
}
