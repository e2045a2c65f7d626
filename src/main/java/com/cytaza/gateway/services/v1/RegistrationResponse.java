/*
 * JSON and XML reply shape for registration calls: an HTTP status, an optional message and an
 * optional AuthKey. The NON_NULL inclusion leaves a null message or authKey out of the JSON
 * entirely.
 */
package com.cytaza.gateway.services.v1;

import com.cytaza.cloud.commons.AuthKey;

import java.io.Serializable;

import javax.ws.rs.core.Response;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonWriteNullProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@XmlRootElement(name = "")
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_NULL
)
@XmlType(
        propOrder = {"status", "message", "authKey"}
)

public class RegistrationResponse implements Serializable {

    // Response for jive instance registration
    protected Response.Status status = Response.Status.SERVICE_UNAVAILABLE;
    protected String message = null;
    protected AuthKey authKey = null;


    // Status is kept as a Response.Status and exposed as its integer code, so an untouched
    // response reports 503 from the SERVICE_UNAVAILABLE default.
    public int getStatus() {
        return this.status.getStatusCode();
    }

    // fromStatusCode maps 200 to OK. For a code with no Response.Status constant, such as 299, it
    // returns null, and a later getStatus then throws NullPointerException.
    public void setStatus(int status) {
        this.status = Response.Status.fromStatusCode(status);
    }

    @JsonWriteNullProperties(false)
    public AuthKey getAuthKey() {
        return this.authKey;
    }

    public void setAuthKey(AuthKey authKey) {
        this.authKey = authKey;
    }

    @JsonWriteNullProperties(false)
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
