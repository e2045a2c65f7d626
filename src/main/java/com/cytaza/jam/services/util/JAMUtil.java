package com.cytaza.jam.services.util;

import com.cytaza.jam.services.exception.model.JiveFault;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;
import org.codehaus.jackson.map.ObjectMapper;

public final class JAMUtil {

    public static final JacksonJaxbJsonProvider PROVIDER = new JacksonJaxbJsonProvider();

    private JAMUtil() {
    }

    private static final String UNKNOWN_ERROR_WITH_HTTP_STATUS =
            "Unknown error with HTTP Status: ";

    /**
     * Parse the {@code response} of the given {@link WebApplicationException}
     * to create a {@link JAMResponse}.
     *
     * @param wae exception carrying the {@link Response}.
     * @return {@link JAMResponse} with response and fault information.
     */
    public static JAMResponse parseResponse(WebApplicationException wae) {
        return parseResponse(wae.getResponse());
    }

    /**
     * Parse the given response to create a {@link JAMResponse}
     *
     * @param response {@link Response}.
     * @return {@link JAMResponse} with response and fault information.
     */
    public static JAMResponse parseResponse(Response response) {
        final JAMResponse resp = new JAMResponse();
        resp.setResponse(response);
        try {
            if (response.getEntity() instanceof InputStream) {
                String line = new BufferedReader(new InputStreamReader((InputStream)response.getEntity())).readLine();
                // if JSON representation is jiveFault
                if (line != null && line.startsWith("{\"jiveFault\"")) {

                    ObjectMapper mapper = PROVIDER.locateMapper(JiveFault.class, MediaType.APPLICATION_JSON_TYPE);
                    @SuppressWarnings("deprecation")
                    JsonParser jp = mapper.getJsonFactory()
                            .createJsonParser(line);
                    jp.disable(JsonParser.Feature.AUTO_CLOSE_SOURCE);
                    jp.nextToken();
                    JsonToken token = jp.getCurrentToken();
                    if (token == JsonToken.START_OBJECT) {
                        jp.nextToken();
                    }
                    token = jp.getCurrentToken();
                    jp.getCurrentName();
                    if (token == JsonToken.FIELD_NAME) {
                        jp.nextToken();//skip jiveFault field name
                    }
                    resp.setFault(jp.readValueAs(JiveFault.class));
                    return resp;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // if can reach here its an error
        JiveFault fault = new JiveFault();
        fault.setErrorCode(response.getStatus() + "");
        fault.setErrorMessage(UNKNOWN_ERROR_WITH_HTTP_STATUS
                + response.getStatus());
        fault.setBlocking(true);
        resp.setFault(fault);
        return resp;
    }
}
