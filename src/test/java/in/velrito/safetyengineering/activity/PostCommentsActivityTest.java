/*
 * Robolectric tests drive the comments activity against a MockWebServer, answering its HTTP calls
 * in turn and checking the requests sent and the views shown. The server starts once, and its URL
 * is published as api.url before any activity exists, because ApiClient reads that property only
 * once. Each reply idles the paused main looper, queues a response, takes the request and runs
 * Retrofit's callback before the assertions.
 */
package in.velrito.safetyengineering.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.velrito.safetyengineering.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PostCommentsActivityTest {

    private static final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private PostCommentsActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
        System.setProperty("api.url", server.url("/").toString());
    }

    private void open(Integer postId) {
        // The launch intent is reused so only the post_id extra varies; without that extra the
        // activity asks for post 0, as a test below shows.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (postId != null) intent.putExtra("post_id", postId);
        activity = Robolectric.buildActivity(PostCommentsActivity.class, intent).setup().get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private int listed() {
        return ((RecyclerView) view(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static RecordedRequest reply(MockResponse response) throws Exception {
        // The main looper is paused; idling it first lets pending work, such as a request started
        // by a click or a scroll, be sent.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        looper.idle();
        server.enqueue(response);
        // Waits up to five seconds; null means no request arrived.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // poll waits for Retrofit's callback to be posted back to the main looper, then idleFor
        // runs it along with anything due within 100 ms.
        looper.poll(5000);
        looper.idleFor(100, TimeUnit.MILLISECONDS);
        return request;
    }

    private static String reply(int comments) throws Exception {
        // Builds a JSON array of n identical comments, so n of 0 gives "[]", and returns the
        // request path.
        String comment = "{\"author_name\":\"Ann\",\"date\":\"May 1\",\"content\":\"Hi\"}";
        return reply(new MockResponse().setBody("[" + String.join(",", Collections.nCopies(comments, comment)) + "]")).getPath();
    }

    private static void assertNothingSent() throws InterruptedException {
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    private void scrollToBottom() {
        // Scrolling by the list's height reaches the end, where the tests expect the next page to
        // be requested.
        view(R.id.scrollView).scrollTo(0, view(R.id.recyclerView).getHeight());
    }

    private void loadTwoPages() throws Exception {
        open(7);
        reply(10);
        scrollToBottom();
        assertTrue(view(R.id.loadMoreProgress).isShown());
        // Ten items on page one, then a scroll asks for page 2, and ten more are appended for 20.
        assertEquals("/comments?post=7&page=2", reply(10));
        assertEquals(20, listed());
    }

    @Test
    public void opensWithTitleAndHomeCloses() throws Exception {
        open(null);
        assertEquals("/comments?post=0&page=1", reply(0));
        assertEquals("Comments", ((TextView) view(R.id.toolbarTitle)).getText());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsFirstPageOrTheEmptyView() throws Exception {
        open(7);
        assertTrue(view(R.id.progressLayout).isShown());
        assertEquals("/comments?post=7&page=1", reply(1));
        assertEquals("Ann, May 1\nHi", ((TextView) ((ViewGroup) view(R.id.recyclerView)).getChildAt(0)).getText().toString());

        open(7);
        reply(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertTrue(view(R.id.addCommentButton).isShown());

        open(7);
        reply(0);
        assertEquals("No comments yet", ((TextView) ((ViewGroup) view(R.id.emptyContainer)).getChildAt(0)).getText());
    }

    @Test
    public void scrollAppendsPagesUntilA400() throws Exception {
        loadTwoPages();
        scrollToBottom();
        // A 500 on page 3 does not stop paging, since scrolling again asks for page 3 again; a 400
        // hides the load-more indicator and no later scroll sends anything.
        assertEquals("/comments?post=7&page=3", reply(new MockResponse().setResponseCode(500)).getPath());
        view(R.id.scrollView).scrollTo(0, 0);
        scrollToBottom();
        assertEquals("/comments?post=7&page=3", reply(new MockResponse().setResponseCode(400)).getPath());
        assertFalse(view(R.id.loadMoreProgress).isShown());
        view(R.id.scrollView).scrollTo(0, 0);
        scrollToBottom();
        assertNothingSent();
    }

    @Test
    public void addCommentChecksSubmitsStoresAndReloads() throws Exception {
        loadTwoPages();
        view(R.id.addCommentButton).performClick();
        var dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.nameInput);
        ((TextView) dialog.findViewById(R.id.emailInput)).setText("ann@example.com");
        ((TextView) dialog.findViewById(R.id.commentInput)).setText("Hi");
        dialog.findViewById(R.id.submitButton).performClick();
        // Submitting with an empty name sets an error on the field and sends nothing.
        assertEquals("Enter your name", name.getError());
        assertNothingSent();

        name.setText("Ann");
        dialog.findViewById(R.id.submitButton).performClick();
        RecordedRequest post = reply(new MockResponse().setResponseCode(201).setBody("{}"));
        // The form body order follows the RequestParams HashMap, not the order of the put calls.
        assertEquals("author_name=Ann&post=7&author_email=ann%40example.com&content=Hi", post.getBody().readUtf8());
        assertEquals("Comment submitted", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // After a successful post the list reloads from page 1, so 10 rows replace the earlier 20.
        assertEquals("/comments?post=7&page=1", reply(10));
        assertEquals(10, listed());
        scrollToBottom();
        assertEquals("/comments?post=7&page=2", reply(0));
        view(R.id.addCommentButton).performClick();
        // The submitted name is stored and filled in the next time the dialog opens.
        assertEquals("Ann", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.nameInput)).getText().toString());
    }

    @Test
    public void offlineSendsNothing() throws Exception {
        // A null active network makes NetworkUtils report offline, so opening shows the toast and
        // no request goes out.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(7);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNothingSent();
    }
}
