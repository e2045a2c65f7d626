/*
 * Holds the code, message and blocking flag of a refused call; JAMUtil.parseResponse fills one
 * from a jiveFault body, or, per JAMUtilTest, builds a blocking one from the HTTP status when the
 * body is anything else.
 */
package com.cytaza.jam.services.exception.model;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Fault that the JAM services send in the body of a refused call, as {"jiveFault":{...}}.
 */
@XmlRootElement(name = "jiveFault")
public class JiveFault {

    private String errorCode;
    private String errorMessage;
    /**
     * Stays false unless the setter is called.
     */
    private boolean blocking;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }
}
