package com.cytaza.oauth;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides hooks/callbacks to be implemented for before any validation, success scenario and failure scenario.
 * Contextual data can also be provided with the HttpSession using the {@link javax.servlet.http.HttpSession} scope.
 */
public interface OAuthValidationListener {
    /**
     * Callback before validation of OAuth signature. Implementation will be invoked always
     * irrespective of the state of the request or user.
     * @param request HttpServletRequest
     * @return true if validation has to be skipped. false otherwise.
     */
    public boolean onBeforeValidation(HttpServletRequest request);

    /**
     * Callback after successful OAuth validation. This does not mean that the request is approved by user.
     * @param request HttpServletRequest
     */
    public void onValidationSuccess(HttpServletRequest request);

    /**
     * Callback when OAuth validation fails with an exception.
     * @param request HttpServletRequest
     * @return true if control has to continue to other filters/servlets.
     * False if the implementation is rendering a error page and hence request has to complete.
     */
    public boolean onValidationFailure(HttpServletRequest request);
}
