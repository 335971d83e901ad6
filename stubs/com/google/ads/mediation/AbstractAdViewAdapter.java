// Stand-in for the ads SDK's mediation adapter base (the ads SDK is not served).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
