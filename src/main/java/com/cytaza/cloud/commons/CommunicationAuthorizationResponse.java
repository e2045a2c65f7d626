package com.cytaza.cloud.commons;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * SUCCESS when the communication is authorized, FAILURE when not.
 */
@XmlRootElement(name = "communicationAuthorizationResponse")
public class CommunicationAuthorizationResponse {

    private Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
