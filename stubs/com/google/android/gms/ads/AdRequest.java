// Stand-in for Google's ads library, which the registries here do not serve; no ad service is
// rebuilt. A request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
