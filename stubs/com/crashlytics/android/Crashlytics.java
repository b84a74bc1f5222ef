package com.crashlytics.android;

/**
 * Stand-in for the crash-reporting kit, which no registry here serves: it is only handed to
 * Fabric.with, which does nothing with it.
 */
public class Crashlytics {
}
