// A stand-in for the Places SDK (com.google.android.libraries.places), written from the app's calls.
package com.google.android.libraries.places.api.model;

public class Place {

    public enum Field {
        ID, NAME
    }

    private final String name;

    public Place(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
