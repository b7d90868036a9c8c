package ir.belnorex.DowrChin.ActivityDowr;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.library.SSSP;

import java.util.Arrays;
import java.util.Locale;

/**
 * Shows the stored settings that the games read and stores them again when the screen is left.
 */
public class SettingsActivity extends AppCompatActivity {
    private static final String[] CATEGORIES = {"place", "food", "things", "job", "ss_every"};
    private static final String[] LANGUAGES = {"fa", "en"};
    private CheckBox[] sw_categories;
    private CheckBox check_box_help, check_box_sleap;
    private EditText et_punishment;
    private Spinner sp_language;
    private String[] punishment_values;
    private int punishment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        SSSP sssp = SSSP.getInstance(this);

        sw_categories = new CheckBox[]{findViewById(R.id.sw_place), findViewById(R.id.sw_food),
                findViewById(R.id.sw_things), findViewById(R.id.sw_job), findViewById(R.id.sw_every)};
        for (int i = 0; i < CATEGORIES.length; i++) {
            sw_categories[i].setChecked(sssp.getBoolean(CATEGORIES[i], true));
        }
        et_punishment = findViewById(R.id.et_punishment);
        et_punishment.setText(sssp.getString("punishment_game", ""));

        // Any other stored value gives the body list in the games, the last of the three.
        punishment_values = getResources().getStringArray(R.array.reply_values);
        final String[] punishment_labels = getResources().getStringArray(R.array.reply_entries);
        punishment = Arrays.asList(punishment_values).indexOf(sssp.getString("punishment_array", ""));
        if (punishment < 0) {
            punishment = punishment_values.length - 1;
        }
        final Button next_punishment = findViewById(R.id.next_punishment);
        next_punishment.setText(punishment_labels[punishment]);
        next_punishment.setOnClickListener(v -> {
            punishment = (punishment + 1) % punishment_values.length;
            next_punishment.setText(punishment_labels[punishment]);
        });

        check_box_help = findViewById(R.id.check_box_help);
        check_box_help.setChecked(sssp.getBoolean("help", true));
        check_box_sleap = findViewById(R.id.check_box_sleap);
        check_box_sleap.setChecked(sssp.getBoolean("sleep", true));

        sp_language = findViewById(R.id.sp_language);
        sp_language.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{getString(R.string.persian), getString(R.string.english)}));
        String language = sssp.getString("language", Locale.getDefault().getLanguage());
        sp_language.setSelection(language.equals("en") ? 1 : 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SSSP sssp = SSSP.getInstance(this);
        boolean any = false;
        for (int i = 0; i < CATEGORIES.length; i++) {
            sssp.putBoolean(CATEGORIES[i], sw_categories[i].isChecked());
            any |= sw_categories[i].isChecked();
        }
        // The games need one category at least to draw from; the mixed one stays then.
        if (!any) {
            sssp.putBoolean("ss_every", true);
        }
        sssp.putString("punishment_game", et_punishment.getText().toString().trim());
        sssp.putString("punishment_array", punishment_values[punishment]);
        sssp.putBoolean("help", check_box_help.isChecked());
        sssp.putBoolean("sleep", check_box_sleap.isChecked());
        sssp.putString("language", LANGUAGES[sp_language.getSelectedItemPosition()]);
    }
}
