/*
 * Robolectric tests for the launch screen's routing. launch fakes a SIM operator, proxy points the
 * JVM HTTP proxy properties at a MockWebServer so the config request lands there, and await pumps
 * the main looper, where OkhttpUtil posts its callbacks, until a result appears. Without a listed
 * operator the main page opens at once; with one, the config answer chooses between StartActivity
 * and the main page.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import co.telnofen.bxsdkdemo.ui.start.StartActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private static final String MAIN = WebActivity4.class.getName();

    @After
    public void clearProxy() {
        // Cleared after every test so that a later test does not route through a server that is
        // already shut down.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    static GuideActivity launch(String simOperator) {
        TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Must be set before setup(), since the tests check the chosen route right after it
        // returns; null stands for no SIM operator.
        shadowOf(manager).setSimOperator(simOperator);
        return Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    /** Runs the main looper until the answer of the config request arrives. */
    static <T> T await(Callable<T> result) throws Exception {
        // 500 rounds of 10 ms give the background request about five seconds; a null return means
        // nothing arrived.
        for (int i = 0; i < 500; i++) {
            // idle runs the tasks already posted to the main looper, which is where the HTTP
            // callbacks land.
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static MockWebServer proxy() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // OkHttp's default proxy selector honours these properties, so a request for another host
        // still reaches this server, with the full URL in its request line.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** The activity the guide opens when the config request is answered with this body. */
    private static String route(String body) throws Exception {
        MockWebServer server = proxy();
        server.enqueue(new MockResponse().setBody(body));
        // 46000 is one of the operators that trigger the config request.
        final GuideActivity activity = launch("46000");
        Intent next = await(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(activity).getNextStartedActivity();
            }
        });
        server.shutdown();
        return next.getComponent().getClassName();
    }

    @Test
    public void launchOpensMainPageOrAsksForConfig() throws Exception {
        // No operator and an unlisted one route without any request, so no looper pumping is
        // needed.
        assertEquals(MAIN, shadowOf(launch(null)).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MAIN, shadowOf(launch("31000")).getNextStartedActivity().getComponent().getClassName());
        for (String operator : new String[]{"46000", "46002", "46001", "46003"}) {
            MockWebServer server = proxy();
            server.enqueue(new MockResponse().setBody(""));
            launch(operator);
            assertEquals("GET http://config.example/getAppConfig.php?appid=YOUR_APP_ID HTTP/1.1",
                    server.takeRequest(5, TimeUnit.SECONDS).getRequestLine());
            server.shutdown();
        }
    }

    @Test
    public void configAnswerChoosesScreen() throws Exception {
        // Only success "true", showWeb "1" and a non-empty url lead to StartActivity; changing any
        // one of them, or an empty body, falls back to the main page.
        assertEquals(StartActivity.class.getName(), route("{\"success\":\"true\",\"showWeb\":\"1\",\"url\":\"https://m.example.com/\"}"));
        assertEquals(MAIN, route("{\"success\":\"false\",\"showWeb\":\"1\",\"url\":\"https://\"}"));
        assertEquals(MAIN, route("{\"success\":\"true\",\"showWeb\":\"1\",\"url\":\"\"}"));
        assertEquals(MAIN, route("{\"success\":\"true\",\"showWeb\":\"0\",\"url\":\"https://m.example.com/\"}"));
        assertEquals(MAIN, route(""));
    }

    @Test
    public void noServerShowsNetworkToastAndOpensMainPage() throws Exception {
        MockWebServer server = proxy();
        // Shut down before launch, so the proxy port refuses connections and the request fails.
        server.shutdown();
        final GuideActivity activity = launch("46000");
        assertEquals("咦? 好像断网了, 请确定网络是否正常连接", await(new Callable<String>() {
            @Override
            public String call() {
                return ShadowToast.getTextOfLatestToast();
            }
        }));
        assertEquals(MAIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
