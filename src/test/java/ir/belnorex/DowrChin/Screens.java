package ir.belnorex.DowrChin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.belnorex.DowrChin.DB.DBManager;
import ir.belnorex.DowrChin.library.SSSP;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives the app's screens as a user does, from the start screen on.
 */
public final class Screens {
    private Screens() {
    }

    /** Sounds play under Robolectric only once media info is given. */
    public static MainActivity start() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the view and opens the screen that it started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void addPlayers(Activity setup, String... names) {
        for (String name : names) {
            ((EditText) setup.findViewById(R.id.et_input_player)).setText(name);
            setup.findViewById(R.id.bt_add_player).performClick();
        }
    }

    /** The view of a row of the list, once the list has been laid out. */
    public static View row(Activity activity, int listId, int position) {
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Scrolls the list down and back up, a step at a time, as a finger does. */
    public static void scrollDownAndBack(RecyclerView list) {
        for (int step : new int[]{200, -200}) {
            for (int i = 0; i < 20; i++) {
                list.scrollBy(0, step);
                shadowOf(getMainLooper()).idle();
            }
        }
    }

    /** Marks every word of both languages used, as after many games. */
    public static void useAllWords(Context context) {
        DBManager db = new DBManager(context).open();
        for (String table : new String[]{"w_place", "w_food", "w_things", "w_job", "w_every",
                "w_place_en", "w_food_en", "w_things_en", "w_job_en", "w_every_en"}) {
            db.reset_status(table, "status", "1");
        }
        db.close();
    }

    /**
     * Opens the game behind the start screen's button once every word is used, and restarts it;
     * the words of the table are unused again.
     */
    public static void restartWithEveryWordUsed(int gameButton, String table) {
        Activity setup = open(start(), gameButton);
        addPlayers(setup, "Ali", "Sara");
        useAllWords(setup);
        SSSP.getInstance(setup).putBoolean("empty_word", true);
        restart(open(setup, R.id.bt_start_player), table);
    }

    /**
     * Taps the restart that a game screen offers once the words ran out: those of the table, from
     * which the game draws, are unused again.
     */
    public static void restart(Activity game, String table) {
        View screen = game.getWindow().getDecorView();
        assertEquals(game.getString(R.string.restart), text(screen, R.id.bt_end_game));
        tap(screen, R.id.bt_end_game);
        assertEquals(View.VISIBLE, game.findViewById(R.id.bt_start_game).getVisibility());
        DBManager db = new DBManager(game).open();
        assertEquals(0, db.getSpecifiedRecords(table, "status", "1").getCount());
        db.close();
    }
}
