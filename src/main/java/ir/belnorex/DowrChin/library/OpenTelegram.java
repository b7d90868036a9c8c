package ir.belnorex.DowrChin.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a Telegram chat by its public handle; where no app takes the link, nothing opens.
 */
public class OpenTelegram {
    public static void openTelegramChat(String handle, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + handle)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
