package com.cytaza.jam.services;

import com.cytaza.cloud.commons.CommunicationAuthorizationResponse;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

/**
 * Read Only Service to validate if an instance, user and app are authorized to communicate.
 */
public interface CommunicationAuthorizationService {

    /**
     * Returns a CommunicationAuthorizationResponse indicating if authorized.
     */
    @GET
    @Path("/{jiveInstanceId}/{applicationId}/{userId}/")
    CommunicationAuthorizationResponse isAuthorized(@PathParam("jiveInstanceId") String jiveInstanceId, @PathParam("userId") String userId,
                                                    @PathParam("applicationId") String appId);

    /**
     * Checks only the instance and needs no user or application id.
     */
    @GET
    @Path("/{jiveInstanceId}")
    CommunicationAuthorizationResponse isJiveInstanceCommunicationAuthorized(@PathParam("jiveInstanceId") String jiveInstanceId);

}
