/*
 * Checks both paths of JAMUtil.parseResponse. A body holding {"jiveFault":{...}} is read field by
 * field. Any other body gives a blocking fault whose code is the HTTP status and whose message is
 * "Unknown error with HTTP Status: " followed by that status.
 */
package com.cytaza.jam.services.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytaza.jam.services.exception.model.JiveFault;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.ws.rs.core.Response;

import org.junit.Test;

public class JAMUtilTest {

    /**
     * The entity is an input stream, so parseResponse has to read the raw bytes, as it would for a
     * body received over HTTP.
     */
    private static Response response(int status, String body) {
        return Response.status(status).entity(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).build();
    }

    @Test
    public void readsTheJiveFaultOutOfTheBody() {
        JiveFault fault = JAMUtil.parseResponse(response(409,
                "{\"jiveFault\":{\"errorCode\":\"E42\",\"errorMessage\":\"already there\",\"blocking\":false}}")).getFault();

        assertEquals("E42", fault.getErrorCode());
        assertEquals("already there", fault.getErrorMessage());
        assertFalse(fault.isBlocking());
    }

    @Test
    public void anyOtherBodyGivesABlockingFaultWithTheHttpStatus() {
        // An HTML body is not a jiveFault, so status 503 becomes the code "503", and blocking is
        // true.
        JiveFault fault = JAMUtil.parseResponse(response(503, "<html>down</html>")).getFault();

        assertEquals("503", fault.getErrorCode());
        assertEquals("Unknown error with HTTP Status: 503", fault.getErrorMessage());
        assertTrue(fault.isBlocking());
    }
}
