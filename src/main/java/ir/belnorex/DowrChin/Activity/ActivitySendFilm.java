/*
 * Shows a help screen that explains, as HTML-styled questions and answers, what a user gets for
 * sending a video, and opens a support chat when the send button is tapped. onCreate builds one
 * Persian and one English text, picks one by the stored language setting, and renders it into
 * tx_learning through Html.fromHtml.
 */
package ir.belnorex.DowrChin.Activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.library.OpenTelegram;
import ir.belnorex.DowrChin.library.SSSP;

import java.util.Locale;

public class ActivitySendFilm extends AppCompatActivity {
    private TextView tx_learning,tx_send_film;
    /**
     * Both texts start empty and are filled in onCreate before use. They hold HTML, so the
     * embedded \n characters collapse to spaces and only the p and br tags break lines.
     */
    private String tx_fa = "";
    private String tx_en = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_film);
        tx_fa ="\n<font color='#dcb766'>+ سلام فایده ارسال ویدیو چیه؟</font>\n "+ " \n <p> - درود بر شما</p>\n" +
                " <p> - شما با ارسال ویدیو 3 تا امتیاز میگیری: اول میتونی بازی های شبانه رو " + " رایگان آپدیت کنی دوم اینکه ویدیو شما در کانال ما بارگذاری میشه و تو قرعه کشی ماهانه شرکت داده میشی</p>\n" +
                " <br>\n" +
                " <br>\n" +
                " <font color='#EF5350'>+آپدیت نرم افزار یا کلمات بازی؟</font>\n" +
                " <br>- قطعا سکه دریافت می کنید برای شارژ داخل بازی\n\n" +
                " <br>\n" +
                " <br> \n" +
                " <font color='#dcb766'>+حالا اگه ویدیو ما تو ماه برتر شد چیکار میشه؟</font>\n" +
                " <br>- قطعا سکه بیشتری دریافت میکنید بسته به کیفیت ویدیو شما داره.\n";
        tx_en = "\n<font color='#dcb766'>+ Hi, what do I get for sending a video?</font>\n " + " \n <p> - Hello to you</p>\n" +
                " <p> - Sending a video gets you 3 rewards: first, you can update the night games for " + " free; second, your video is posted on our channel and you take part in the monthly draw</p>\n" +
                " <br>\n" +
                " <br>\n" +
                " <font color='#EF5350'>+An update of the app, or of the game's words?</font>\n" +
                " <br>- Either way you get coins to top up in the game\n\n" +
                " <br>\n" +
                " <br> \n" +
                " <font color='#dcb766'>+And if our video is the best of the month, what then?</font>\n" +
                " <br>- You get more coins, as many as the quality of your video earns.\n";
        tx_learning = findViewById(R.id.tx_learning_film);
        tx_send_film = findViewById(R.id.tx_send_film);
        // The saved language wins, and the device locale's language code is only the fallback. A
        // device set to German with nothing stored gets "de", which matches neither branch, so
        // tx_learning keeps whatever text the layout gave it.
        String language=SSSP.getInstance(ActivitySendFilm.this).getString("language",Locale.getDefault().getLanguage());
        if(language.equals("fa")) {
            // Only the Persian text is set with a spannable buffer and a bold typeface; the
            // English branch keeps the view's default style.
            tx_learning.setText(Html.fromHtml(tx_fa),TextView.BufferType.SPANNABLE);
            tx_learning.setTypeface(null, Typeface.BOLD);
        }
        else if(language.equals("en")) {
            tx_learning.setText(Html.fromHtml(tx_en));

        }
        tx_send_film.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap hands the fixed chat name to OpenTelegram, with this activity as the
                // context.
                OpenTelegram.openTelegramChat("example_support", ActivitySendFilm.this);

            }
        });
    }
}
