package ir.belnorex.DowrChin.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.belnorex.DowrChin.R;

/**
 * Shows how the game is played.
 */
public class ActivityLearning extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning);
    }
}
