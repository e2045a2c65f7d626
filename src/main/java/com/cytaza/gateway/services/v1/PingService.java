/*
 * A single parameterless GET at the resource root that returns a raw Response.
 */
package com.cytaza.gateway.services.v1;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

public interface PingService {
	
	@GET
	@Path("/")
	public Response areYouThere();
}
