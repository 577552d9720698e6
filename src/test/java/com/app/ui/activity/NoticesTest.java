/*
 * Robolectric tests of the notices screen. They cover filling the list and banners, the no-notices
 * status that signs the user out, a server error, and the exit dialog. Servers run on the
 * PLNT_SERVER_URL port; one test binds a bare JDK HttpServer there instead, and another catches
 * System.exit with a SecurityManager.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mny.plnt.R;
import com.mny.plnt.helper.Preferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.security.Permission;
import java.util.ArrayList;

public class NoticesTest extends AppTestBase {
    @Test
    public void noticesFillTheListAndBothBannersLoad() throws Exception {
        startServer("unitV30", "First notice", "Second notice");
        NotificationAct notices = Robolectric.buildActivity(NotificationAct.class).setup().get();
        ListView list = notices.findViewById(R.id.listview);
        // The adapter is set only once the asynchronous reply is parsed, so both the adapter and
        // its count are awaited.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Building the row directly checks the adapter's text without any layout pass.
        assertEquals("Second notice", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        assertTrue(((LinearLayout) notices.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        assertTrue(((LinearLayout) notices.findViewById(R.id.adView2)).getChildAt(0) instanceof AdView);

        notices.findViewById(R.id.checkOrderbtn).performClick();
        assertEquals(DrawerActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusZeroOneClearsTheSessionAndReturnsToLogin() throws Exception {
        startServer("unitV30");
        // Signed in, but the server has no notices, so the reply carries the none status rather
        // than a list.
        signedIn("tok-1");
        NotificationAct notices = Robolectric.buildActivity(NotificationAct.class).setup().get();
        waitForToast("Something went wrong");
        assertEquals(LoginActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
        // The session token is removed on the way back to login.
        assertNull(new Preferences(notices).getToken());
        assertTrue(notices.isFinishing());
    }

    @Test
    public void serverErrorLeavesTheListEmpty() throws Exception {
        // startServer is not called, so the port is free for this server, which answers every
        // request with 500 and no body.
        int port = URI.create(System.getenv("PLNT_SERVER_URL")).getPort();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        http.start();
        try {
            NotificationAct notices = Robolectric.buildActivity(NotificationAct.class).setup().get();
            // Waits until the latest dialog closes, which here follows the failed reply.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // A failure sets no adapter and keeps the screen open.
            assertNull(((ListView) notices.findViewById(R.id.listview)).getAdapter());
            assertFalse(notices.isFinishing());
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void backAsksBeforeLeavingTheApp() throws Exception {
        startServer("unitV30", "A notice");
        NotificationAct notices = Robolectric.buildActivity(NotificationAct.class).setup().get();
        notices.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only dismisses the dialog.
        button(dialog, "Cancel").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(notices.isFinishing());

        notices.onBackPressed();
        // Exit is turned into a SecurityException carrying the status, so the test survives the Ok
        // button's System.exit. checkPermission allows everything else, including removing this
        // manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {}
        });
        try {
            button(ShadowDialog.getLatestDialog(), "Ok").performClick();
            fail("Ok should exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removed in finally so that later tests run without it.
            System.setSecurityManager(null);
        }
        // This is still true after the exit was stopped, so the screen finished before exiting.
        assertTrue(notices.isFinishing());
    }

    private static View button(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text contained in the view, ignoring case, and get(0) throws
        // if nothing matches.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
