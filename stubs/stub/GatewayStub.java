/*
 * Registration keeps Jive keys and app keys in separate maps by id, and keeps app service keys
 * until the app is unregistered; activities wait in one queue per instance until they are deleted
 * by responseID.
 */
package stub;

import com.cytaza.activitystreams.v1.rest.ActivityResponse;
import com.cytaza.activitystreams.v1.rest.ActivityStreamRepresentation;
import com.cytaza.activitystreams.v1.services.ActivityStreamService;
import com.cytaza.cloud.commons.AuthKey;
import com.cytaza.cloud.commons.TrustParty;
import com.cytaza.gateway.services.v1.AppRegistrationResponse;
import com.cytaza.gateway.services.v1.PingService;
import com.cytaza.gateway.services.v1.RegistrationResponse;
import com.cytaza.gateway.services.v1.RegistrationService;
import com.cytaza.oauth.ServiceKeys;

import java.util.Deque;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

import javax.ws.rs.core.Response;

/**
 * Stands in for the gateway server: ping, registration and activity services, in memory, at a base
 * address that it is given. It keeps nothing between runs.
 */
public class GatewayStub extends StubServers {

    public static final String PING_PATH = "/ping";
    public static final String REGISTRATION_PATH = "/registration";

    public GatewayStub(String base) {
        publish(base + PING_PATH, new Ping());
        publish(base + REGISTRATION_PATH, new Registration());
        publish(base + ActivityStreamService.ENDPOINT_SUFFIX, new Activities());
    }

    public static class Ping implements PingService {

        public Response areYouThere() {
            return Response.ok().build();
        }
    }

    public static class Registration implements RegistrationService {

        private final Map<String, AuthKey> jiveKeys = new ConcurrentHashMap<>();
        private final Map<String, AuthKey> appKeys = new ConcurrentHashMap<>();
        private final Map<String, ServiceKeys> serviceKeys = new ConcurrentHashMap<>();

        public RegistrationResponse getJiveKeys(String id) {
            return performJiveRegAction(id, null, "");
        }

        /**
         * host is ignored, and a null method only reads the kept key.
         */
        public RegistrationResponse performJiveRegAction(String id, String method, String host) {
            return perform(new RegistrationResponse(), jiveKeys, TrustParty.JIVE, id, method);
        }

        public RegistrationResponse registerJiveInstance(String id, String host) {
            return performJiveRegAction(id, "PUT", host);
        }

        public RegistrationResponse reRegisterJiveInstance(String id) {
            return performJiveRegAction(id, "POST", "");
        }

        public RegistrationResponse unregisterJiveInstance(String id) {
            return performJiveRegAction(id, "DELETE", "");
        }

        public AppRegistrationResponse getAppKeys(String id) {
            return appAction(id, null);
        }

        /**
         * title is ignored, as in registerApp.
         */
        public RegistrationResponse performAppRegAction(String id, String method, String title) {
            return appAction(id, method);
        }

        public RegistrationResponse registerApp(String id, String title) {
            return appAction(id, "PUT");
        }

        public Response updateOAuthServiceKeys(String id, ServiceKeys oAuthServiceKeys) {
            if (!appKeys.containsKey(id)) {
                return Response.status(Response.Status.NOT_FOUND).build();
            }
            serviceKeys.put(id, oAuthServiceKeys);
            return Response.ok().build();
        }

        public RegistrationResponse unregisterApp(String id) {
            return appAction(id, "DELETE");
        }

        private AppRegistrationResponse appAction(String id, String method) {
            if ("DELETE".equals(method)) {
                serviceKeys.remove(id);
            }
            AppRegistrationResponse response = perform(new AppRegistrationResponse(), appKeys, TrustParty.DEVELOPER_APP, id, method);
            response.setServiceKeys(serviceKeys.get(id));
            return response;
        }

        /**
         * PUT makes a new key, POST replaces a kept one, DELETE drops it; anything else reads it.
         */
        private static <R extends RegistrationResponse> R perform(R response, Map<String, AuthKey> keys, TrustParty party,
                                                                 String id, String method) {
            AuthKey key;
            // Because && binds tighter than ||, PUT replaces any key already kept, while POST for
            // an unknown id falls through to a read and answers NOT_FOUND.
            if ("PUT".equals(method) || "POST".equals(method) && keys.containsKey(id)) {
                key = newKey(party, id);
                keys.put(id, key);
            } else if ("DELETE".equals(method)) {
                key = keys.remove(id);
            } else {
                key = keys.get(id);
            }
            if (key == null) {
                response.setStatus(Response.Status.NOT_FOUND.getStatusCode());
                response.setMessage("Not registered: " + id);
            } else {
                response.setStatus(Response.Status.OK.getStatusCode());
                response.setAuthKey(key);
            }
            return response;
        }

        private static AuthKey newKey(TrustParty party, String id) {
            try {
                return new AuthKey(party, id);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class Activities implements ActivityStreamService {

        private final Map<String, Deque<ActivityResponse>> queues = new ConcurrentHashMap<>();

        public ActivityResponse getActivity(String jiveInstanceId) {
            // peekFirst leaves the activity queued, so the same one comes back until
            // deleteActivity removes it; an empty queue gives null.
            return queue(jiveInstanceId).peekFirst();
        }

        public Response deleteActivity(String jiveInstanceId, String responseID) {
            boolean removed = queue(jiveInstanceId).removeIf(activity -> activity.getResponseID().equals(responseID));
            return Response.status(removed ? Response.Status.OK : Response.Status.NOT_FOUND).build();
        }

        public Response postInboxActivity(String jiveInstanceId, String appUUID, long userId,
                                          ActivityStreamRepresentation activityStreamRepresentation) {
            return post(jiveInstanceId, appUUID, userId, activityStreamRepresentation, true);
        }

        public Response postActivity(String jiveInstanceId, String appUUID, long userId,
                                     ActivityStreamRepresentation activityStreamRepresentation) {
            return post(jiveInstanceId, appUUID, userId, activityStreamRepresentation, false);
        }

        private Response post(String jiveInstanceId, String appUUID, long userId, ActivityStreamRepresentation activity,
                              boolean inbox) {
            ActivityResponse response = new ActivityResponse();
            response.setResponseID(UUID.randomUUID().toString());
            response.setAppUUID(appUUID);
            response.setUserId(userId);
            response.setInbox(inbox);
            response.setActivity(activity);
            queue(jiveInstanceId).add(response);
            return Response.ok(response).build();
        }

        private Deque<ActivityResponse> queue(String jiveInstanceId) {
            return queues.computeIfAbsent(jiveInstanceId, id -> new ConcurrentLinkedDeque<>());
        }
    }
}
