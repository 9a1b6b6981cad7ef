// A stand-in for the Places SDK (com.google.android.libraries.places), written from the app's calls.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
