/*
 * Plain holder for three scope strings, at instance, user and application level, each null until
 * its setter runs.
 */
package com.cytaza.cloud.commons;

public class AuthScope {

    private String instanceScope;
    private String userScope;
    private String applicationScope;

    public String getInstanceScope() {
        return instanceScope;
    }

    public void setInstanceScope(String instanceScope) {
        this.instanceScope = instanceScope;
    }

    public String getUserScope() {
        return userScope;
    }

    public void setUserScope(String userScope) {
        this.userScope = userScope;
    }

    public String getApplicationScope() {
        return applicationScope;
    }

    public void setApplicationScope(String applicationScope) {
        this.applicationScope = applicationScope;
    }

    /**
     * Quotes every value, so an unset field prints as 'null', e.g. AuthScope{instanceScope='x',
     * userScope='null', applicationScope='null'}.
     */
    @Override
    public String toString() {
        return "AuthScope{" +
                "instanceScope='" + instanceScope + '\'' +
                ", userScope='" + userScope + '\'' +
                ", applicationScope='" + applicationScope + '\'' +
                '}';
    }
}
