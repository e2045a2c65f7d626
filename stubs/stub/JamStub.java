/*
 * Instances registered through Provisioning gate Updates, Users and the instance check in
 * Authorization. App instances count as installed after confirm and stop after deleteAppInstance.
 * Refusals are thrown as WebApplicationException carrying a JSON map with one jiveFault entry.
 */
package stub;

import com.cytaza.cloud.commons.CommunicationAuthorizationResponse;
import com.cytaza.cloud.commons.Status;
import com.cytaza.jam.services.CommunicationAuthorizationService;
import com.cytaza.jam.services.JiveAppInstanceService;
import com.cytaza.jam.services.JiveAppService;
import com.cytaza.jam.services.JiveInstanceRegistrationRequest;
import com.cytaza.jam.services.JiveInstanceRegistrationResponse;
import com.cytaza.jam.services.JiveInstanceRegistrationService;
import com.cytaza.jam.services.JiveUpdateResponse;
import com.cytaza.jam.services.JiveUpdateService;
import com.cytaza.jam.services.JiveUserService;
import com.cytaza.jam.services.JiveUserStatus;
import com.cytaza.jam.services.entity.JiveUpdateBean;
import com.cytaza.jam.services.exception.model.JiveFault;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Stands in for the JAM server: its REST services, in memory, at a base address that it is given.
 * It keeps nothing between runs. Updates and app submissions arise in the market itself, so
 * addUpdate and submitApp stand for those.
 */
public class JamStub extends StubServers {

    public static final String PROVISIONING_PATH = "/appsmarket/services/rest/provisioning";
    public static final String AUTHORIZATION_PATH = "/appsmarket/services/rest/authorization";
    private static final int UPDATES_PER_ANSWER = 10;

    private final Map<String, JiveInstanceRegistrationRequest> instances = new ConcurrentHashMap<>();
    private final Map<String, List<JiveUpdateBean>> updates = new ConcurrentHashMap<>();
    private final AtomicLong updateIds = new AtomicLong();
    private final Map<String, JiveUserStatus> userStatuses = new ConcurrentHashMap<>();
    private final Set<String> installedAppInstances = ConcurrentHashMap.newKeySet();
    private final Map<UUID, String> gadgetUrls = new ConcurrentHashMap<>();

    public JamStub(String base) {
        publish(base + PROVISIONING_PATH, new Provisioning());
        publish(base + JiveUpdateService.ENDPOINT_SUFFIX, new Updates());
        publish(base + JiveUserService.ENDPOINT_SUFFIX, new Users());
        publish(base + JiveAppInstanceService.ENDPOINT_SUFFIX, new AppInstances());
        publish(base + JiveAppService.ENDPOINT_SUFFIX, new Apps());
        publish(base + AUTHORIZATION_PATH, new Authorization());
    }

    /**
     * Adds an update of the given type for an instance, with the next id and the current time.
     */
    public JiveUpdateBean addUpdate(String jiveInstanceId, String type) {
        JiveUpdateBean update = new JiveUpdateBean();
        update.setId(updateIds.incrementAndGet());
        update.setType(type);
        update.setCreatedOn(new Date());
        updates.computeIfAbsent(jiveInstanceId, id -> new CopyOnWriteArrayList<>()).add(update);
        return update;
    }

    /**
     * Records the gadget URL that an app was submitted with.
     */
    public void submitApp(UUID appId, String gadgetUrl) {
        gadgetUrls.put(appId, gadgetUrl);
    }

    private static WebApplicationException refusal(Response.Status status, String message) {
        JiveFault fault = new JiveFault();
        fault.setErrorCode(String.valueOf(status.getStatusCode()));
        fault.setErrorMessage(message);
        fault.setBlocking(true);
        return new WebApplicationException(Response.status(status).type(MediaType.APPLICATION_JSON_TYPE)
                .entity(Collections.singletonMap("jiveFault", fault)).build());
    }

    private void requireInstance(String jiveInstanceId) {
        if (!instances.containsKey(jiveInstanceId)) {
            throw refusal(Response.Status.NOT_FOUND, "Unknown Jive instance: " + jiveInstanceId);
        }
    }

    public class Provisioning implements JiveInstanceRegistrationService {

        public JiveInstanceRegistrationResponse registerJiveInstance(JiveInstanceRegistrationRequest request) {
            if (request.getJiveUrl() == null) {
                throw refusal(Response.Status.BAD_REQUEST, "jiveUrl is required");
            }
            JiveInstanceRegistrationResponse response = new JiveInstanceRegistrationResponse();
            response.setJiveInstanceId(UUID.randomUUID().toString());
            instances.put(response.getJiveInstanceId(), request);
            return response;
        }

        public void updateJiveInstance(JiveInstanceRegistrationRequest request) {
            // Matches on jiveUrl, takes the first registered match, and changes only its license
            // and expiry.
            JiveInstanceRegistrationRequest instance = instances.values().stream()
                    .filter(registered -> registered.getJiveUrl().equals(request.getJiveUrl())).findFirst()
                    .orElseThrow(() -> refusal(Response.Status.NOT_FOUND, "Unknown jiveUrl: " + request.getJiveUrl()));
            instance.setLicense(request.getLicense());
            instance.setExpiresOn(request.getExpiresOn());
        }
    }

    public class Updates implements JiveUpdateService {

        public JiveUpdateResponse getUpdates(Long lastProcessedId, String jiveInstanceUUID) {
            requireInstance(jiveInstanceUUID);
            // With ids 1 to 25 and lastProcessedId 5, twenty updates are newer, so ids 6 to 15 are
            // answered and moreUpdates is true.
            List<JiveUpdateBean> newer = updates.getOrDefault(jiveInstanceUUID, Collections.emptyList()).stream()
                    .filter(update -> update.getId() > lastProcessedId).collect(Collectors.toList());
            JiveUpdateResponse response = new JiveUpdateResponse();
            response.setUpdates(newer.subList(0, Math.min(newer.size(), UPDATES_PER_ANSWER)));
            response.setMoreUpdates(newer.size() > UPDATES_PER_ANSWER);
            return response;
        }
    }

    public class Users implements JiveUserService {

        public void updateJiveUserStatus(String userToken, JiveUserStatus userStatus, String jiveInstanceId) {
            requireInstance(jiveInstanceId);
            userStatuses.put(jiveInstanceId + "/" + userToken, userStatus);
        }
    }

    public class AppInstances implements JiveAppInstanceService {

        public void deleteAppInstance(UUID uuid) {
            if (!installedAppInstances.remove(uuid.toString())) {
                throw refusal(Response.Status.NOT_FOUND, "App instance not installed: " + uuid);
            }
        }

        public void confirm(UUID uuid) {
            installedAppInstances.add(uuid.toString());
        }
    }

    public class Apps implements JiveAppService {

        public String getAppGadgetUrl(UUID uuid) {
            String gadgetUrl = gadgetUrls.get(uuid);
            if (gadgetUrl == null) {
                throw refusal(Response.Status.NOT_FOUND, "Unknown app: " + uuid);
            }
            return gadgetUrl;
        }
    }

    public class Authorization implements CommunicationAuthorizationService {

        public CommunicationAuthorizationResponse isAuthorized(String jiveInstanceId, String userId, String appId) {
            // A user with no recorded status counts as ENABLED; the key joins the instance id and
            // the user token with a slash, as in updateJiveUserStatus.
            JiveUserStatus userStatus = userStatuses.getOrDefault(jiveInstanceId + "/" + userId, JiveUserStatus.ENABLED);
            return answer(instances.containsKey(jiveInstanceId)
                    && installedAppInstances.contains(appId)
                    && userStatus == JiveUserStatus.ENABLED);
        }

        public CommunicationAuthorizationResponse isJiveInstanceCommunicationAuthorized(String jiveInstanceId) {
            return answer(instances.containsKey(jiveInstanceId));
        }

        private CommunicationAuthorizationResponse answer(boolean authorized) {
            CommunicationAuthorizationResponse response = new CommunicationAuthorizationResponse();
            response.setStatus(authorized ? Status.SUCCESS : Status.FAILURE);
            return response;
        }
    }
}
