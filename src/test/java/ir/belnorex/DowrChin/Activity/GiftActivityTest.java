package ir.belnorex.DowrChin.Activity;

import static android.os.Looper.getMainLooper;
import static ir.belnorex.DowrChin.Screens.open;
import static ir.belnorex.DowrChin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import ir.belnorex.DowrChin.MainActivity;
import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.Screens;
import ir.belnorex.DowrChin.library.SSSP;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftActivityTest {
    private Process codeServer;
    private HttpServer brokenServer;

    @After
    public void tearDown() {
        if (codeServer != null) {
            codeServer.destroy();
        }
        if (brokenServer != null) {
            brokenServer.stop(0);
        }
    }

    /** Starts stubs/CodeServer.java as the README does, on a free port, and returns its URL. */
    private String startCodeServer() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        codeServer = new ProcessBuilder(java, "stubs/CodeServer.java", "0").redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(codeServer.getInputStream(), StandardCharsets.UTF_8)).readLine();
        return line.substring(line.indexOf("http://"));
    }

    /** Lets the code server's answer reach the screen: waits until the screen logged it. */
    private static void waitForAnswer() throws InterruptedException {
        for (int i = 0; i < 100 && answers() == 0; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(answers() > 0);
        ShadowLog.clear();
    }

    private static long answers() {
        return ShadowLog.getLogsForTag("GiftActivity_log").stream().filter(log -> log.msg.startsWith("Success")).count();
    }

    @Test
    public void theGiftScreenStoresShowsKeepsAndCopiesTheCode() throws Exception {
        MainActivity main = Screens.start();
        SSSP.getInstance(main).putString("chack_update_url", startCodeServer());
        String yourNumber = main.getString(R.string.your_number);

        GiftActivity gift = open(main, R.id.bt_gift);
        waitForAnswer();
        int code = SSSP.getInstance(gift).getInt("codeId", -1);
        assertTrue(code >= 0);
        assertEquals(yourNumber + code, text(gift.getWindow().getDecorView(), R.id.bt_code));

        gift = open(main, R.id.bt_gift);
        waitForAnswer();
        assertEquals(yourNumber + code, text(gift.getWindow().getDecorView(), R.id.bt_code));
        gift.findViewById(R.id.bt_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) gift.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(code), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(gift.getString(R.string.copy) + code, ShadowToast.getTextOfLatestToast());

        gift.findViewById(R.id.bt_bazzar).performClick();
        Intent store = shadowOf(gift).getNextStartedActivity();
        assertEquals("com.farsitel.bazaar", store.getPackage());
        assertEquals("bazaar://details?id=ir.belnorex.Dowr", store.getDataString());
        // Without the store's app, the tap opens nothing and the screen stays.
        shadowOf(gift.getApplication()).checkActivities(true);
        gift.findViewById(R.id.bt_bazzar).performClick();
        assertTrue(!gift.isFinishing());
    }

    @Test
    public void anAnswerWithoutACodeChangesNothing() throws Exception {
        brokenServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        brokenServer.createContext("/get_code.php", exchange -> {
            byte[] body = "{\"mony\": 5}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        brokenServer.start();
        MainActivity main = Screens.start();
        SSSP.getInstance(main).putString("chack_update_url", "http://127.0.0.1:" + brokenServer.getAddress().getPort() + "/get_code.php");

        GiftActivity gift = open(main, R.id.bt_gift);
        waitForAnswer();
        assertEquals(-1, SSSP.getInstance(gift).getInt("codeId", -1));
        assertEquals(gift.getString(R.string.wait), text(gift.getWindow().getDecorView(), R.id.bt_code));
    }
}
