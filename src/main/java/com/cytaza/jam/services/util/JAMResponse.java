/*
 * Holds an HTTP response together with the fault derived from it, so callers get both from one
 * object.
 */
package com.cytaza.jam.services.util;

import com.cytaza.jam.services.exception.model.JiveFault;

import javax.ws.rs.core.Response;

public class JAMResponse {

    private Response response;
    /**
     * JAMUtil.parseResponse sets this either from a jiveFault JSON body or from the HTTP status.
     */
    private JiveFault fault;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public JiveFault getFault() {
        return fault;
    }

    public void setFault(JiveFault fault) {
        this.fault = fault;
    }
}
