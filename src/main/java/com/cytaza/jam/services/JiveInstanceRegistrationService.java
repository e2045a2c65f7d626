package com.cytaza.jam.services;

import javax.jws.WebParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;

/**
 * Service to Provision a Jive Instance
 */
public interface JiveInstanceRegistrationService {

    /**
     * The request arrives as the unannotated body parameter, and registration returns a response
     * object.
     */
    @POST
    @Path("/")
    JiveInstanceRegistrationResponse registerJiveInstance( @WebParam(name = "jiveInstanceRegistrationRequest")
                                                           JiveInstanceRegistrationRequest jiveInstanceRegistrationRequest);

    /**
     * Resource that handles updates posted to the provisioning web service.
     */
    @POST
    @Path("/update")
    void updateJiveInstance(@WebParam(name = "jiveInstanceRegistrationRequest")
                            JiveInstanceRegistrationRequest jiveInstanceRegistrationRequest);
}
