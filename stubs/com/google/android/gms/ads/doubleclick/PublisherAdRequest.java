// Stand-in for Google's ads library, which the registries here do not serve; no ad service is
// rebuilt. A request carries nothing.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

/**
 * Subclasses AdRequest only in this stub.
 */
public class PublisherAdRequest extends AdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
