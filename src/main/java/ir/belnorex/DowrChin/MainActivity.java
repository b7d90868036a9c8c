package ir.belnorex.DowrChin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.belnorex.DowrChin.Activity.ActivityLearning;
import ir.belnorex.DowrChin.Activity.ActivitySendFilm;
import ir.belnorex.DowrChin.Activity.GiftActivity;
import ir.belnorex.DowrChin.ActivityDowr.ActivityConfigDowr;
import ir.belnorex.DowrChin.ActivityDowr.SettingsActivity;

import java.util.Locale;

/**
 * The start screen: plays the app's music and leads to every other screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, since the game screens stop it through a new, unattached MainActivity.
     */
    private static MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.bt_start_player_2).setOnClickListener(v -> startActivity(
                new Intent(this, ActivityConfigDowr.class).putExtra(ActivityConfigDowr.EXTRA_MODE, ActivityConfigDowr.MODE_TEAM)));
        findViewById(R.id.bt_start_player_1).setOnClickListener(v -> startActivity(
                new Intent(this, ActivityConfigDowr.class).putExtra(ActivityConfigDowr.EXTRA_MODE, ActivityConfigDowr.MODE_SINGLE)));
        findViewById(R.id.bt_setting).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        findViewById(R.id.bt_learning).setOnClickListener(v -> startActivity(new Intent(this, ActivityLearning.class)));
        findViewById(R.id.ll_send_film).setOnClickListener(v -> startActivity(new Intent(this, ActivitySendFilm.class)));
        findViewById(R.id.bt_gift).setOnClickListener(v -> startActivity(new Intent(this, GiftActivity.class)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Plays again when the user comes back from a game screen, which stopped it.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.app_music);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    public void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Applies the language ("fa", "en") to the resources of the given context.
     */
    public void setLocale(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(new Locale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
