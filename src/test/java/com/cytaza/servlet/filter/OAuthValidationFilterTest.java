/*
 * Each test gets a new DEVELOPER_APP key, an OAuthValidationFilter with this test's Listener, and
 * an AppServerStub whose credentials provider answers only that key. signedGet sends an HMAC-SHA1
 * signed GET and returns the status. app.served() counts the requests that reached the servlet,
 * and the listener counts successful validations. The tests show that a good signature passes, a
 * bad one or an unknown key gets 401, and the listener can skip validation or let a failed request
 * through.
 */
package com.cytaza.servlet.filter;

import static org.junit.Assert.assertEquals;

import com.cytaza.cloud.commons.AuthKey;
import com.cytaza.cloud.commons.TrustParty;
import com.cytaza.oauth.OAuthValidationListener;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.AppServerStub;

public class OAuthValidationFilterTest {

    /**
     * JUnit creates a new test instance for each test method, so every test starts with a new
     * listener whose flags are false and whose count is zero.
     */
    private final Listener listener = new Listener();
    private AuthKey key;
    private AppServerStub app;

    @Before
    public void startAppServer() throws Exception {
        key = new AuthKey(TrustParty.DEVELOPER_APP, UUID.randomUUID().toString());
        OAuthValidationFilter filter = new OAuthValidationFilter();
        filter.setoAuthValidationListener(listener);
        app = new AppServerStub(key, filter);
    }

    @After
    public void stopAppServer() throws Exception {
        app.stop();
    }

    @Test
    public void aRequestSignedWithTheKeyReachesTheServlet() throws Exception {
        assertEquals(200, AppServerStub.signedGet(app.url(), key.getoAuthConsumerKey(), key.getoAuthConsumerSecret()));
        assertEquals(1, app.served());
        assertEquals(1, listener.successes);
    }

    @Test
    public void aWrongSecretOrAnUnknownKeyGets401() throws Exception {
        assertEquals(401, AppServerStub.signedGet(app.url(), key.getoAuthConsumerKey(), "wrong-secret"));
        // The provider returns no credentials for a key it does not know, and the filter answers
        // 401 for that as well.
        assertEquals(401, AppServerStub.signedGet(app.url(), "unknown-key", key.getoAuthConsumerSecret()));
        assertEquals(0, app.served());
    }

    @Test
    public void theListenerCanLetABadRequestThroughOrSkipTheValidation() throws Exception {
        listener.continueOnFailure = true;
        // Returning true from onValidationFailure lets the badly signed request reach the servlet,
        // but the failure does not count as a success.
        assertEquals(200, AppServerStub.signedGet(app.url(), key.getoAuthConsumerKey(), "wrong-secret"));
        assertEquals(0, listener.successes);

        listener.continueOnFailure = false;
        listener.skip = true;
        assertEquals(200, AppServerStub.signedGet(app.url(), key.getoAuthConsumerKey(), "wrong-secret"));
        // Two requests reached the servlet in this test: the one let through after the failure and
        // the one whose validation was skipped.
        assertEquals(2, app.served());
    }

    private static class Listener implements OAuthValidationListener {

        /**
         * The fields are volatile because Jetty's request threads read and update them while the
         * test thread sets the flags and reads the count.
         */
        volatile boolean skip;
        volatile boolean continueOnFailure;
        volatile int successes;

        public boolean onBeforeValidation(HttpServletRequest request) {
            return skip;
        }

        public void onValidationSuccess(HttpServletRequest request) {
            successes++;
        }

        public boolean onValidationFailure(HttpServletRequest request) {
            return continueOnFailure;
        }
    }
}
