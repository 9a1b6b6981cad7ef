package com.nordalia.targetact.client;

/**
 * Thrown when the application manifest has no NORDALIA_COMPANY_ID meta-data.
 */
public class CompanyIdNotInManifestException extends Exception {

    public CompanyIdNotInManifestException() {
        super("NORDALIA_COMPANY_ID meta-data not found in the manifest");
    }
}
