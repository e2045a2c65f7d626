package example;

import com.cytaza.cloud.commons.AuthKey;
import com.cytaza.gateway.services.v1.PingService;
import com.cytaza.gateway.services.v1.RegistrationService;
import com.cytaza.jam.services.JiveInstanceRegistrationRequest;
import com.cytaza.jam.services.JiveInstanceRegistrationService;
import com.cytaza.jam.services.JiveUpdateService;
import com.cytaza.jam.services.entity.JiveUpdate;
import com.cytaza.jam.services.exception.model.JiveFault;
import com.cytaza.jam.services.util.JAMUtil;
import com.cytaza.servlet.filter.OAuthValidationFilter;

import java.util.Collections;
import java.util.UUID;

import javax.ws.rs.WebApplicationException;

import org.apache.cxf.BusFactory;
import org.apache.cxf.jaxrs.client.JAXRSClientFactory;

import stub.AppServerStub;
import stub.GatewayStub;
import stub.JamStub;

/**
 * Calls the gateway and JAM stand-ins through typed proxies and puts OAuthValidationFilter in front
 * of a servlet. The port is the system property example.port (8089 if unset).
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String base = "http://127.0.0.1:" + System.getProperty("example.port", "8089");
        GatewayStub gateway = new GatewayStub(base);
        JamStub jam = new JamStub(base);
        try {
            System.out.println("Ping: HTTP " + proxy(base + GatewayStub.PING_PATH, PingService.class).areYouThere().getStatus());
            // A random UUID as the app id means each run registers a new app rather than one left
            // by an earlier run.
            AuthKey key = proxy(base + GatewayStub.REGISTRATION_PATH, RegistrationService.class)
                    .registerApp(UUID.randomUUID().toString(), "Example app").getAuthKey();
            System.out.println("Registered app: " + key);

            // The stub's credentials provider answers this key's secret only when a request names
            // this key's consumer key, so the filter checks each signature against this one key.
            AppServerStub app = new AppServerStub(key, new OAuthValidationFilter());
            System.out.println("Signed with its key: HTTP "
                    + AppServerStub.signedGet(app.url(), key.getoAuthConsumerKey(), key.getoAuthConsumerSecret()));
            // Only the secret differs from the call above, so the signature no longer matches the
            // key, and the printed status shows what the filter does with a bad request.
            System.out.println("Signed with a wrong secret: HTTP "
                    + AppServerStub.signedGet(app.url(), key.getoAuthConsumerKey(), "wrong-secret"));
            app.stop();

            JiveInstanceRegistrationRequest request = new JiveInstanceRegistrationRequest();
            request.setJiveUrl("https://jive.example.org");
            String instance = proxy(base + JamStub.PROVISIONING_PATH, JiveInstanceRegistrationService.class)
                    .registerJiveInstance(request).getJiveInstanceId();
            System.out.println("Provisioned Jive instance: " + instance);
            // The update is stored directly on the stub, with no service call, and the first one's
            // id then serves as the marker for "updates after this one".
            JiveUpdate first = jam.addUpdate(instance, "INSTALL");
            jam.addUpdate(instance, "UPGRADE");
            JiveUpdateService updates = proxy(base + JiveUpdateService.ENDPOINT_SUFFIX, JiveUpdateService.class);
            // As JamServicesTest checks, only the updates added after the given id come back, so
            // this loop prints the single UPGRADE update.
            for (JiveUpdate update : updates.getUpdates(first.getId(), instance).getUpdates()) {
                System.out.println("Update after " + first.getId() + ": " + update.getId() + " " + update.getType()
                        + " created " + update.getCreatedOn());
            }

            try {
                // The stub refuses an instance id it never provisioned, and the proxy turns that
                // refusal into a WebApplicationException instead of a return value.
                updates.getUpdates(0L, "unknown-instance");
            } catch (WebApplicationException e) {
                // parseResponse reads the JiveFault out of the refused response's body.
                // JamServicesTest expects the error code "404" for this call.
                JiveFault fault = JAMUtil.parseResponse(e).getFault();
                System.out.println("Updates of an unknown instance: JiveFault " + fault.getErrorCode() + " \""
                        + fault.getErrorMessage() + "\", blocking " + fault.isBlocking());
            }
        } finally {
            gateway.stop();
            jam.stop();
            BusFactory.getDefaultBus().shutdown(true);
        }
    }

    private static <T> T proxy(String address, Class<T> service) {
        // Registers JAMUtil.PROVIDER as the proxy's one extra provider, the same setup the tests
        // use, so bodies are read and written the same way here as there.
        return JAXRSClientFactory.create(address, service, Collections.singletonList(JAMUtil.PROVIDER));
    }
}
