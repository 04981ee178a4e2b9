package com.google.android.gms.common.api;

/*
 * Stand-in for Google Play services location and connection API, which need Play services on a
 * device: the client connects at once and location comes from the system LocationManager.
 */
public final class Api {
}
