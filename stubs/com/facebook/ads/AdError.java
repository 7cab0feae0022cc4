// Stand-in for the Audience Network ad service: an error, never raised, since loads succeed here.
package com.facebook.ads;

public class AdError {
}
