package ir.belnorex.DowrChin.Activity;

import static ir.belnorex.DowrChin.Screens.open;
import static ir.belnorex.DowrChin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import ir.belnorex.DowrChin.MainActivity;
import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.Screens;
import ir.belnorex.DowrChin.library.SSSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySendFilmTest {
    @Test
    public void theHelpFollowsTheLanguageAndATapOpensTheSupportChat() {
        MainActivity main = Screens.start();
        SSSP.getInstance(main).putString("language", "en");
        ActivitySendFilm film = open(main, R.id.ll_send_film);
        assertTrue(text(film.getWindow().getDecorView(), R.id.tx_learning_film).contains("sending a video"));

        film.findViewById(R.id.tx_send_film).performClick();
        Intent chat = shadowOf(film).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("tg://resolve?domain=example_support", chat.getDataString());
        // Where no app takes the link, the tap opens nothing and the screen stays.
        shadowOf(film.getApplication()).checkActivities(true);
        film.findViewById(R.id.tx_send_film).performClick();
        assertTrue(!film.isFinishing());
    }
}
