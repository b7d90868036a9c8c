/*
 * Checks under Robolectric that the launcher intent resolves to MainActivity and that the launched
 * screen shows text on six buttons. It then reads the static mediaPlayer field by reflection to
 * check that music is playing, and that stopMediaPlayer clears it. Last, it checks that the gift
 * and send-film buttons start their screens.
 */
package ir.belnorex.DowrChin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import ir.belnorex.DowrChin.Activity.ActivitySendFilm;
import ir.belnorex.DowrChin.Activity.GiftActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        // Sounds play under Robolectric only once media info is given; each data source gets the
        // same info here.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void launcherOpensMainActivityWithItsButtonsAndMusic() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("ir.belnorex.DowrChin");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Only the first match is checked, so other launcher activities in the package would not
        // fail this.
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        for (int id : new int[]{R.id.bt_start_player_2, R.id.bt_start_player_1, R.id.bt_setting,
                R.id.bt_learning, R.id.ll_send_film, R.id.bt_gift}) {
            Button button = activity.findViewById(id);
            assertFalse(button.getText().toString().isEmpty());
        }
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        // The field is static, so it is read with a null receiver.
        MediaPlayer player = (MediaPlayer) field.get(null);
        assertNotNull(player);
        assertTrue(player.isPlaying());

        // Because the player is held statically, stopping it through a new, unlaunched instance
        // clears the one the launched activity started.
        new MainActivity().stopMediaPlayer();
        assertEquals(null, field.get(null));

        activity.findViewById(R.id.bt_gift).performClick();
        // getNextStartedActivity takes intents in start order, so each click's intent is read
        // right after that click.
        assertEquals(GiftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_send_film).performClick();
        assertEquals(ActivitySendFilm.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
