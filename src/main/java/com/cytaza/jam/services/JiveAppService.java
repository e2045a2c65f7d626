/*
 * One GET that takes an app GUID, converted to a UUID from the path, and returns a String under
 * the interface-level JSON media type.
 */
package com.cytaza.jam.services;

import java.util.UUID;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
public interface JiveAppService {

    public static final String ENDPOINT_SUFFIX = "/appsmarket/services/rest/submit";

    @GET
    @Path("/gadgetUrl/{guid}")
    public String getAppGadgetUrl(@PathParam("guid") UUID uuid);

}
