/*
 * Extends the registration reply with OAuth service keys for an app, inheriting status, message
 * and authKey from RegistrationResponse.
 */
package com.cytaza.gateway.services.v1;

import com.cytaza.oauth.ServiceKeys;

public class AppRegistrationResponse extends RegistrationResponse {

	// Response for app registration

	protected ServiceKeys serviceKeys;

	public ServiceKeys getServiceKeys() {
		return this.serviceKeys;
	}

	public void setServiceKeys(ServiceKeys serviceKeys) {
		this.serviceKeys = serviceKeys;
	}

}
