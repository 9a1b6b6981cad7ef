// A stand-in for Fast Android Networking (com.androidnetworking), written from the app's calls.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
