package com.cytaza.gateway.services.v1;

import com.cytaza.oauth.ServiceKeys;

/**
 * Adds service keys to the base registration response.
 */
public class AppRegistrationResponse extends RegistrationResponse {

	// Response for app registration

	protected ServiceKeys serviceKeysList;

	/**
	 * Despite the field name this holds one ServiceKeys object, and the bean property is
	 * "serviceKeys".
	 */
	public ServiceKeys getServiceKeys() {
		return this.serviceKeysList;
	}

	public void setServiceKeys(ServiceKeys serviceKeysList) {
		this.serviceKeysList = serviceKeysList;
	}

}
