/*
 * Stand-in for the Crashlytics kit, which no registry here serves. It does nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
