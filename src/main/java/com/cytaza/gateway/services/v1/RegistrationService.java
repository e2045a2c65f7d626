/*
 * Declares the JAX-RS registration API for two kinds of registrant: Jive instances under
 * /jive/{id} and app servers under /app/{id}. GET reads keys, PUT registers, POST re-registers or
 * updates, and DELETE unregisters. Each kind also has a GET .../action variant that takes the
 * operation name in the method query parameter. The interface-level @Produces makes every method
 * answer JSON, including those without their own annotation.
 */
package com.cytaza.gateway.services.v1;

import com.cytaza.oauth.ServiceKeys;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Produces(MediaType.APPLICATION_JSON)

public interface RegistrationService {

    // Jive Instance Registration APIs

    @GET
    @Path("/jive/{id}")
    public RegistrationResponse getJiveKeys(@PathParam("id") String id);

    @GET
    @Path("/jive/{id}/action")
    @Produces(MediaType.APPLICATION_JSON)
    public RegistrationResponse performJiveRegAction(@PathParam("id") String id, @QueryParam("method") String method,
                                                     @DefaultValue("") @QueryParam("host") String host);

    @PUT
    @Path("/jive/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public RegistrationResponse registerJiveInstance(@PathParam("id") String id, @DefaultValue("") @QueryParam("host") String host);

    @POST
    @Path("/jive/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public RegistrationResponse reRegisterJiveInstance(@PathParam("id") String id);

    @DELETE
    @Path("/jive/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public RegistrationResponse unregisterJiveInstance(@PathParam("id") String id);

    // Appserver Registration APIs

    @GET
    @Path("/app/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public AppRegistrationResponse getAppKeys(@PathParam("id") String id);


    @GET
    @Path("/app/{id}/action")
    @Produces(MediaType.APPLICATION_JSON)
    public RegistrationResponse performAppRegAction(@PathParam("id") String id, @QueryParam("method") String method,
                                                    @DefaultValue("") @QueryParam("title") String title);

    @PUT
    @Path("/app/{id}")
    public RegistrationResponse registerApp(@PathParam("id") String id, @DefaultValue("") @QueryParam("title") String title);

    /**
     * The request body is read as JSON into ServiceKeys, the same type AppRegistrationResponse
     * carries, and the reply is a raw Response rather than a RegistrationResponse.
     */
    @POST
    @Path("/app/{id}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response updateOAuthServiceKeys(@PathParam("id") String id, ServiceKeys oAuthServiceKeys);

    @DELETE
    @Path("/app/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public RegistrationResponse unregisterApp(@PathParam("id") String id);
}
