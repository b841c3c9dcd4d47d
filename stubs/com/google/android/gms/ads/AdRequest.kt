// Stand-in for Google Mobile Ads (play-services-ads 17.x, not served by Maven Central): an ad
// request; the stand-in ads need no targeting, so it carries nothing.

package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
