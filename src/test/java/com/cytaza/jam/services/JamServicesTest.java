/*
 * Starts one JamStub on a loopback base for all tests and reaches its services through typed
 * proxies built with JAMUtil.PROVIDER. provision() registers a Jive instance and returns its id.
 * refusal() runs a call that must be refused and returns the JiveFault parsed from the exception.
 * Every test shares the stub's state, so each test provisions its own Jive URL or uses random
 * UUIDs. The tests cover provisioning, reading updates, communication authorization and an app's
 * gadget URL.
 */
package com.cytaza.jam.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.cytaza.cloud.commons.Status;
import com.cytaza.jam.services.entity.JiveUpdate;
import com.cytaza.jam.services.entity.JiveUpdateBean;
import com.cytaza.jam.services.exception.model.JiveFault;
import com.cytaza.jam.services.util.JAMUtil;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.ws.rs.WebApplicationException;

import org.apache.cxf.jaxrs.client.JAXRSClientFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.JamStub;
import stub.StubServers;

public class JamServicesTest {

    private static String base;
    private static JamStub jam;

    @BeforeClass
    public static void startJam() throws Exception {
        base = StubServers.freeLoopbackBase();
        jam = new JamStub(base);
    }

    @AfterClass
    public static void stopJam() {
        jam.stop();
    }

    private static <T> T proxy(String path, Class<T> service) {
        return JAXRSClientFactory.create(base + path, service, Collections.singletonList(JAMUtil.PROVIDER));
    }

    /**
     * Fills in the licence as well as jiveUrl, and returns the instance id that the other JAM
     * services take.
     */
    private static String provision(String jiveUrl) {
        JiveInstanceRegistrationRequest request = new JiveInstanceRegistrationRequest();
        request.setJiveUrl(jiveUrl);
        request.setLicense("licence text");
        return proxy(JamStub.PROVISIONING_PATH, JiveInstanceRegistrationService.class)
                .registerJiveInstance(request).getJiveInstanceId();
    }

    private static JiveFault refusal(Runnable call) {
        try {
            call.run();
        } catch (WebApplicationException e) {
            // The services report a refusal by throwing, and parseResponse reads the fault out of
            // the exception's response body.
            return JAMUtil.parseResponse(e).getFault();
        }
        // fail throws an AssertionError, so the return below only satisfies the compiler and is
        // never reached.
        fail("the call was not refused");
        return null;
    }

    @Test
    public void provisioningRegistersUpdatesAndRefusesARequestWithoutJiveUrl() {
        JiveInstanceRegistrationService provisioning = proxy(JamStub.PROVISIONING_PATH, JiveInstanceRegistrationService.class);
        assertNotNull(provision("https://jive.example.org"));
        JiveInstanceRegistrationRequest update = new JiveInstanceRegistrationRequest();
        update.setJiveUrl("https://jive.example.org");
        update.setLicense("renewed licence text");
        // The test checks only that updating the already-provisioned URL with a new licence text
        // is not refused.
        provisioning.updateJiveInstance(update);

        // A request with no jiveUrl is refused with the error code "400", given as a string rather
        // than a number.
        JiveFault fault = refusal(() -> provisioning.registerJiveInstance(new JiveInstanceRegistrationRequest()));
        assertEquals("400", fault.getErrorCode());
        assertEquals("jiveUrl is required", fault.getErrorMessage());
    }

    @Test
    public void updatesAfterTheLastProcessedOneAreReadInOrder() {
        String instance = provision("https://updates.example.org");
        // The updates are added straight onto the stub for this instance; the first one's id then
        // stands for the last processed update.
        JiveUpdateBean first = jam.addUpdate(instance, "INSTALL");
        JiveUpdateBean second = jam.addUpdate(instance, "UPGRADE");
        JiveUpdateBean third = jam.addUpdate(instance, "UNINSTALL");
        JiveUpdateService updates = proxy(JiveUpdateService.ENDPOINT_SUFFIX, JiveUpdateService.class);

        // Only the updates after first come back: second and third, in the order they were added,
        // which is why the size is 2 and second comes first.
        JiveUpdateResponse response = updates.getUpdates(first.getId(), instance);
        List<? extends JiveUpdate> newer = response.getUpdates();
        assertEquals(2, newer.size());
        assertEquals(second.getId(), newer.get(0).getId());
        assertEquals("UPGRADE", newer.get(0).getType());
        assertEquals(third.getCreatedOn(), newer.get(1).getCreatedOn());
        assertFalse(response.isMoreUpdates());

        // An instance id that was never provisioned gives a fault with the code "404".
        assertEquals("404", refusal(() -> updates.getUpdates(0L, "unknown-instance")).getErrorCode());
    }

    @Test
    public void communicationIsAuthorizedOnlyForAnInstalledAppAndAnEnabledUser() {
        String instance = provision("https://authorization.example.org");
        UUID appInstance = UUID.randomUUID();
        JiveAppInstanceService appInstances = proxy(JiveAppInstanceService.ENDPOINT_SUFFIX, JiveAppInstanceService.class);
        CommunicationAuthorizationService authorization = proxy(JamStub.AUTHORIZATION_PATH, CommunicationAuthorizationService.class);
        // Confirming the app instance is what lets the isAuthorized call below succeed.
        appInstances.confirm(appInstance);

        assertEquals(Status.SUCCESS, authorization.isJiveInstanceCommunicationAuthorized(instance).getStatus());
        assertEquals(Status.FAILURE, authorization.isJiveInstanceCommunicationAuthorized("unknown-instance").getStatus());
        assertEquals(Status.SUCCESS, authorization.isAuthorized(instance, "user-1", appInstance.toString()).getStatus());

        // Disabling user-1 on this instance makes the next check fail for that user, even though
        // the app instance is still confirmed.
        proxy(JiveUserService.ENDPOINT_SUFFIX, JiveUserService.class).updateJiveUserStatus("user-1", JiveUserStatus.DISABLED, instance);
        assertEquals(Status.FAILURE, authorization.isAuthorized(instance, "user-1", appInstance.toString()).getStatus());

        appInstances.deleteAppInstance(appInstance);
        // user-2 was never disabled, so this failure comes from the deleted app instance alone.
        assertEquals(Status.FAILURE, authorization.isAuthorized(instance, "user-2", appInstance.toString()).getStatus());
        // A second delete of the same app instance is refused with a "404" fault.
        assertEquals("404", refusal(() -> appInstances.deleteAppInstance(appInstance)).getErrorCode());
    }

    @Test
    public void gadgetUrlOfASubmittedApp() {
        UUID app = UUID.randomUUID();
        // The app is submitted directly on the stub, with its gadget URL, rather than through a
        // service call.
        jam.submitApp(app, "https://apps.example.org/gadget.xml");
        JiveAppService apps = proxy(JiveAppService.ENDPOINT_SUFFIX, JiveAppService.class);

        assertEquals("https://apps.example.org/gadget.xml", apps.getAppGadgetUrl(app));
        assertEquals("404", refusal(() -> apps.getAppGadgetUrl(UUID.randomUUID())).getErrorCode());
    }
}
