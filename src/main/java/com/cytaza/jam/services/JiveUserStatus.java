package com.cytaza.jam.services;

/**
 * enum for the status of the jive user.
 */
public enum JiveUserStatus {
    /**
     * Order matters only to ordinal-based code, so append new values at the end.
     */
    DELETED, DISABLED, ENABLED
}
