package com.cytaza.jam.services;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * jiveInstanceId is the id that the other JAM services take for the registered instance.
 */
@XmlRootElement(name = "jiveInstanceRegistrationResponse")
public class JiveInstanceRegistrationResponse {

    private String jiveInstanceId;

    public String getJiveInstanceId() {
        return jiveInstanceId;
    }

    public void setJiveInstanceId(String jiveInstanceId) {
        this.jiveInstanceId = jiveInstanceId;
    }
}
