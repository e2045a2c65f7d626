/*
 * Starts one GatewayStub on a loopback base before all tests and stops it after them. Each test
 * reaches it through typed proxies built with JAMUtil.PROVIDER. Every test shares the stub's
 * in-memory maps, so each test uses its own ids (jive-1, app-1, jive-2) to keep its data apart
 * from the others. The tests cover ping, the Jive instance key lifecycle, app keys together with
 * their service keys, and the per-instance activity queue.
 */
package com.cytaza.gateway.services.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytaza.activitystreams.v1.rest.ActivityResponse;
import com.cytaza.activitystreams.v1.rest.ActivityStreamRepresentation;
import com.cytaza.activitystreams.v1.services.ActivityStreamService;
import com.cytaza.cloud.commons.AuthKey;
import com.cytaza.jam.services.util.JAMUtil;
import com.cytaza.oauth.ServiceKeys;

import java.util.Collections;

import javax.ws.rs.core.Response;

import org.apache.cxf.jaxrs.client.JAXRSClientFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.GatewayStub;
import stub.StubServers;

public class GatewayServicesTest {

    private static String base;
    private static GatewayStub gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        base = StubServers.freeLoopbackBase();
        gateway = new GatewayStub(base);
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    private static <T> T proxy(String path, Class<T> service) {
        return JAXRSClientFactory.create(base + path, service, Collections.singletonList(JAMUtil.PROVIDER));
    }

    @Test
    public void pingAnswers200() {
        assertEquals(200, proxy(GatewayStub.PING_PATH, PingService.class).areYouThere().getStatus());
    }

    @Test
    public void jiveInstanceRegistrationLifecycle() {
        RegistrationService registration = proxy(GatewayStub.REGISTRATION_PATH, RegistrationService.class);
        // The stub treats this as a PUT, which always makes and stores a new key, whether or not
        // the id was registered before.
        AuthKey registered = registration.registerJiveInstance("jive-1", "jive.example.org").getAuthKey();

        AuthKey read = registration.getJiveKeys("jive-1").getAuthKey();
        // The consumer key is the id without its dashes, so "jive-1" reads back as "jive1".
        assertEquals("jive1", read.getoAuthConsumerKey());
        // Reading makes no new key, so the secret matches the one handed out at registration.
        assertEquals(registered.getoAuthConsumerSecret(), read.getoAuthConsumerSecret());

        // This is a POST, which replaces a key only when the id is already registered (an unknown
        // id gives 404). Each new AuthKey gets its own secret, so the secret changes.
        RegistrationResponse reRegistered = registration.reRegisterJiveInstance("jive-1");
        assertNotEquals(registered.getoAuthConsumerSecret(), reRegistered.getAuthKey().getoAuthConsumerSecret());

        // The host argument is ignored; DELETE removes the key and answers 200 only because a key
        // was there.
        assertEquals(200, registration.performJiveRegAction("jive-1", "DELETE", "").getStatus());
        RegistrationResponse gone = registration.getJiveKeys("jive-1");
        // After the delete, a read finds no key, so the response carries status 404 and a message
        // but no AuthKey.
        assertEquals(404, gone.getStatus());
        assertNull(gone.getAuthKey());
    }

    @Test
    public void appRegistrationCarriesTheServiceKeys() {
        RegistrationService registration = proxy(GatewayStub.REGISTRATION_PATH, RegistrationService.class);
        AuthKey key = registration.registerApp("app-1", "An app").getAuthKey();
        ServiceKeys serviceKeys = new ServiceKeys();
        serviceKeys.setoAuthConsumerKey("service-key");
        serviceKeys.setoAuthConsumerSecret("service-secret");

        // The stub accepts service keys only for a registered app and answers 404 for any other
        // id.
        assertEquals(200, registration.updateOAuthServiceKeys("app-1", serviceKeys).getStatus());
        AppRegistrationResponse app = registration.getAppKeys("app-1");
        // getAppKeys returns the key kept since registerApp, so the secret is unchanged, with the
        // stored service keys attached.
        assertEquals(key.getoAuthConsumerSecret(), app.getAuthKey().getoAuthConsumerSecret());
        assertEquals("service-key", app.getServiceKeys().getoAuthConsumerKey());
        assertEquals("service-secret", app.getServiceKeys().getoAuthConsumerSecret());

        assertEquals(404, registration.getAppKeys("no-such-app").getStatus());

        // Deleting the app also drops its service keys, so the next read is a plain 404.
        assertEquals(200, registration.performAppRegAction("app-1", "DELETE", "").getStatus());
        assertEquals(404, registration.getAppKeys("app-1").getStatus());
    }

    @Test
    public void activitiesAreReadInOrderAndDeletedOnce() {
        // The activity service shares the gateway's base address and is reached under its own
        // ENDPOINT_SUFFIX.
        ActivityStreamService activities = proxy(ActivityStreamService.ENDPOINT_SUFFIX, ActivityStreamService.class);
        // Activities queue per Jive instance in the order they are posted, whether plain or inbox.
        activities.postActivity("jive-2", "app-uuid", 7L, activity("plain"));
        activities.postInboxActivity("jive-2", "app-uuid", 7L, activity("inbox"));

        // getActivity returns the head of the queue without removing it, so the next item shows up
        // only after this one is deleted by its responseID.
        ActivityResponse first = activities.getActivity("jive-2");
        assertEquals("plain", first.getActivity().getTitle());
        assertFalse(first.isInbox());
        assertEquals(200, activities.deleteActivity("jive-2", first.getResponseID()).getStatus());

        ActivityResponse second = activities.getActivity("jive-2");
        assertEquals("inbox", second.getActivity().getTitle());
        assertTrue(second.isInbox());
        assertEquals(7L, second.getUserId());
        activities.deleteActivity("jive-2", second.getResponseID());
        // Once the queue is empty, getActivity comes back as null, not as an error.
        assertNull(activities.getActivity("jive-2"));

        // The id was already removed, so nothing matches and the delete answers 404.
        assertEquals(404, activities.deleteActivity("jive-2", second.getResponseID()).getStatus());
    }

    /**
     * Builds a minimal activity whose title identifies it in the assertions and whose body is
     * derived from the title.
     */
    private static ActivityStreamRepresentation activity(String title) {
        ActivityStreamRepresentation activity = new ActivityStreamRepresentation();
        activity.setTitle(title);
        activity.setBody("body of " + title);
        return activity;
    }
}
