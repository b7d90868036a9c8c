package ir.belnorex.DowrChin.ActivitySingleDowr;

import ir.belnorex.DowrChin.ActivityDowr.SettingsActivity;

/**
 * The settings screen, opened from the single game; both games read the same settings.
 */
public class SettingsActSDowr extends SettingsActivity {
}
