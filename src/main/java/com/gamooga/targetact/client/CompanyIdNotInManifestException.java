package com.gamooga.targetact.client;

/**
 * Thrown when the application manifest has no GAMOOGA_COMPANY_ID meta-data.
 */
public class CompanyIdNotInManifestException extends Exception {

    public CompanyIdNotInManifestException() {
        super("GAMOOGA_COMPANY_ID meta-data not found in the manifest");
    }
}
