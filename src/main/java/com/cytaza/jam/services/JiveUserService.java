/*
 * A single POST that binds the id segment to userToken and the status segment to JiveUserStatus
 * through the enum's valueOf. The match is case-sensitive: ENABLED binds, while enabled gets 404.
 */
package com.cytaza.jam.services;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface JiveUserService {

    public static final String ENDPOINT_SUFFIX = "/appsmarket/services/rest/user";

    @POST
    @Path("/jiveuser/status/{id}/{status}/{jiveInstanceId}")
    public void updateJiveUserStatus(@PathParam("id") String userToken, @PathParam("status") JiveUserStatus userStatus,
                                            @PathParam("jiveInstanceId") String jiveInstanceId);


}
