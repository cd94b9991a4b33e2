package com.hc.camreatc.net.res;

/**
 * A successful registration carries nothing that the app reads.
 */
public class RegisterRes {
}
