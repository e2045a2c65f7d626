/*
 * One JSON GET that takes a Long last-processed id and a Jive instance UUID as path segments and
 * returns a JiveUpdateResponse. A non-numeric lastProcessedId fails Long conversion, and JAX-RS
 * answers 404.
 */
package com.cytaza.jam.services;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface JiveUpdateService {

    public static final String ENDPOINT_SUFFIX = "/appsmarket/services/rest/updates";

    /*
     * Gets the updates after lastProcessedId for the given jive instance.
     */
    @GET
    @Path("/{lastProcessedId}/{jiveInstanceUUID}")
    JiveUpdateResponse getUpdates(@PathParam("lastProcessedId") Long lastProcessedId, @PathParam("jiveInstanceUUID") String jiveInstanceUUID);
}
