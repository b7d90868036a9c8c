/*
 * Shows the user a gift code fetched from a server and lets them copy it or open a store rating
 * page. onCreate reads the stored code id and server address from SSSP, then getCode_getMony sends
 * a GET request without blocking. Its response listener saves the first code the server gives and
 * shows the returned code on bt_code. The copy button reads code_id, which the response may change
 * later, so what gets copied depends on whether the answer has already arrived.
 */
package ir.belnorex.DowrChin.Activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.library.SSSP;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftActivity extends AppCompatActivity {
        private Button bt_bazzar,bt_code;
        /**
         * -1 means no code yet. It mirrors the "codeId" entry in SSSP, which is written only while
         * that entry is still negative or absent.
         */
        private int code_id = -1;
        private String TAG ="GiftActivity_log";
        private String chack_update_url = "https://codes.example/wp-content/themes/ringtone/api/get_code.php";
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                setContentView(R.layout.activity_gift);

                bt_code = findViewById(R.id.bt_code);
                bt_bazzar = findViewById(R.id.bt_bazzar);
                // A stored setting may point the code server at another address.
                chack_update_url = SSSP.getInstance(GiftActivity.this).getString("chack_update_url", chack_update_url);

                // On a first launch nothing is stored, so the request goes out with ?id=-1&plus=0
                // appended to the server address.
                code_id = SSSP.getInstance(GiftActivity.this).getInt("codeId", -1);
                Log.d(TAG, "code_id: " + code_id);
                getCode_getMony(code_id, "0");
                // The request runs asynchronously, so this line logs the same value as the line
                // above, not the server's code.
                Log.d(TAG, "code_id2: " + code_id);

                bt_code.setOnClickListener(v -> {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // The code is copied as text at the moment of the tap; on a first launch,
                        // before any response arrives, that text is "-1".
                        ClipData clip = ClipData.newPlainText("label", "" + code_id);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(GiftActivity.this, getString(R.string.copy) + code_id, Toast.LENGTH_SHORT).show();
                });
                bt_bazzar.setOnClickListener(v -> openBazaarRate(this, "ir.belnorex.Dowr"));
        }
        /**
         * The intent is limited to one package. If that package is not installed, nothing opens.
         */
        public static void openBazaarRate(final Context context, String packageName) {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse("bazaar://details?id=" + packageName));
                intent.setPackage("com.farsitel.bazaar");
                try {
                        // The intent is an edit action on the app's details page, and it is sent
                        // only to the one package set above.
                        context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                }
        }

        /*
        Sends id and plus as query parameters; the response carries code and mony.
        */
        private void getCode_getMony(final int id, final String plus) {

                RequestQueue requestQueue = Volley.newRequestQueue(GiftActivity.this);
                // A fresh queue is made per call and stopped once the answer or the error has come.
                // id and plus travel only in the query string of a GET.
                StringRequest request = new StringRequest(Request.Method.GET, chack_update_url+"?id="+id+"&plus="+plus,
                        new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                        // The queue is stopped before parsing, so each call's own
                                        // queue ends whether or not the JSON turns out to be
                                        // valid.
                                        requestQueue.stop();
                                        Log.d(TAG, "Success " + response);
                                        int code = -1;
                                        int mony = 0;
                                        try {
                                                JSONObject jsonResp = new JSONObject(response);
                                                // getInt throws JSONException when either key is
                                                // missing or not numeric. That skips both the
                                                // storing step and the button update below, and
                                                // leaves only a printed stack trace.
                                                code = jsonResp.getInt("code");
                                                mony = jsonResp.getInt("mony");
                                                Log.d(TAG, "code_id " + code);
                                                Log.d(TAG, "mony " + mony);
                                                // The stored entry is checked again here rather than
                                                // code_id, so a code is saved only while none
                                                // exists. If codeId 42 is already stored and the
                                                // response code is 57, storage and code_id stay 42
                                                // while the button shows 57.
                                                if (SSSP.getInstance(GiftActivity.this).getInt("codeId", -1) < 0) {
                                                        SSSP.getInstance(GiftActivity.this).putInt("codeId", code);
                                                        code_id = code;
                                                }
                                                bt_code.setText(getResources().getString(R.string.your_number) + code);
                                        } catch (JSONException e) {
                                                e.printStackTrace();
                                        }
                                }
                        },
                        new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                        // On failure the queue is stopped and the error is only
                                        // logged. The button keeps its layout text, and nothing is
                                        // retried.
                                        requestQueue.stop();
                                        Log.d(TAG, "Error response " + error);
                                }
                        }
                ) {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                // An Accept header asks for JSON, since the response body is
                                // parsed as a JSONObject.
                                params.put("Accept", "application/json");
                                return params;
                        }
                };
                requestQueue.add(request);
        }
}
