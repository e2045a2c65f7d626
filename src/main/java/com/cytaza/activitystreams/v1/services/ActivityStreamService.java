/*
 * Declares the JAX-RS contract for activity data keyed by a Jive instance id. One JSON GET reads
 * activity, one POST deletes an entry, and two POSTs push an ActivityStreamRepresentation body.
 * The interface has no class-level @Path, so each method path is relative to wherever an
 * implementation is mounted; ENDPOINT_SUFFIX is a separate constant for that root.
 */
package com.cytaza.activitystreams.v1.services;

import com.cytaza.activitystreams.v1.rest.ActivityResponse;
import com.cytaza.activitystreams.v1.rest.ActivityStreamRepresentation;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

public interface ActivityStreamService {

    public static final String ENDPOINT_SUFFIX = "/gateway/api/activity/v1";

    @GET
    @Path("/query/{jiveInstanceId}")
    @Produces(MediaType.APPLICATION_JSON)
    public ActivityResponse getActivity(@PathParam("jiveInstanceId") String jiveInstanceId);

    @POST
    @Path("/delete/{jiveInstanceId}/{responseID}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response deleteActivity(@PathParam("jiveInstanceId") String jiveInstanceId, @PathParam("responseID") String responseID);

    /**
     * Differs from postActivity only in the updateInbox path segment. userId binds as a long, so a
     * non-numeric segment such as "abc" fails conversion and JAX-RS answers 404 before the method
     * runs.
     */
    @POST
    @Path("/updateInbox/{jiveInstanceId}/{appUUID}/{userId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response postInboxActivity(@PathParam("jiveInstanceId") String jiveInstanceId, @PathParam("appUUID") String appUUID,
                                      @PathParam("userId") long userId, ActivityStreamRepresentation activityStreamRepresentation);

    @POST
    @Path("/update/{jiveInstanceId}/{appUUID}/{userId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response postActivity(@PathParam("jiveInstanceId") String jiveInstanceId, @PathParam("appUUID") String appUUID,
                                 @PathParam("userId") long userId, ActivityStreamRepresentation activityStreamRepresentation);

}
