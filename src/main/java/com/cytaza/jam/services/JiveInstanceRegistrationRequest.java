/*
 * JAXB request body named jiveInstanceRegistrationRequest that both POST methods of
 * JiveInstanceRegistrationService accept. It carries a license string, a Jive URL and an expiry
 * Date. All three fields stay null until set, and JAXB fills them through the setters.
 */
package com.cytaza.jam.services;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="jiveInstanceRegistrationRequest")
public class JiveInstanceRegistrationRequest {
    private String license;
    private String jiveUrl;
    private Date expiresOn;

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getJiveUrl() {
        return jiveUrl;
    }

    public void setJiveUrl(String jiveUrl) {
        this.jiveUrl = jiveUrl;
    }

    public Date getExpiresOn() {
        return expiresOn;
    }

    public void setExpiresOn(Date expiresOn) {
        this.expiresOn = expiresOn;
    }
}
