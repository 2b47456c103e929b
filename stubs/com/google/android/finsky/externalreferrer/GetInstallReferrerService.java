// Stand-in for the Play Store's install-referrer service (com.android.vending): the binder it hands
// out answers every request with the referrer string it was constructed with.
package com.google.android.finsky.externalreferrer;

import android.os.Bundle;

public class GetInstallReferrerService extends IGetInstallReferrerService.Stub {
    private final String referrer;

    public GetInstallReferrerService(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public Bundle c(Bundle request) {
        // Returns only install_referrer and ignores the request; the Play Store also returns click
        // and install timestamps.
        Bundle reply = new Bundle();
        reply.putString("install_referrer", referrer);
        return reply;
    }
}
