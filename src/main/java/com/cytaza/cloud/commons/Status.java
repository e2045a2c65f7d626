/*
 * Two-valued outcome marker: SUCCESS has ordinal 0 and FAILURE has ordinal 1.
 */
package com.cytaza.cloud.commons;

public enum Status {
	
	SUCCESS,
	FAILURE
}
