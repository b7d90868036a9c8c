package ir.belnorex.DowrChin.library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a Telegram chat by its public handle.
 */
public class OpenTelegram {
    public static void openTelegramChat(String handle, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + handle)));
    }
}
