/*
 * Two POST calls keyed by a GUID path segment, one under uninstall and one under confirminstall.
 * The segment converts through UUID.fromString, so a malformed value gets 404. Both methods return
 * void, so JAX-RS answers 204 No Content.
 */
package com.cytaza.jam.services;

import java.util.UUID;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
public interface JiveAppInstanceService {

    public static final String ENDPOINT_SUFFIX = "/appsmarket/services/rest/appinstance";

    /**
     * Call trigger when uninstall in appmarket
     */
    @POST
    @Path("/uninstall/{guid}")
    public void deleteAppInstance(@PathParam("guid") UUID uuid);

    @POST
    @Path("/confirminstall/{guid}")
    public void confirm(@PathParam("guid") UUID uuid);
}
