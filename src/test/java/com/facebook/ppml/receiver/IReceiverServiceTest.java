/*
 * Calls the receiver service through its AIDL interface and checks the count it answers.
 */
package com.facebook.ppml.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IReceiverServiceTest {

    @Test
    public void proxySendsTheBundleAndReadsTheCount() throws Exception {
        IReceiverService service = IReceiverService.Stub.asInterface(new ReceiverService());
        Bundle bundle = new Bundle();
        bundle.putString("event", "purchase");
        bundle.putInt("value", 7);
        // The bundle holds two entries, so 2 comes back; null gives 0.
        assertEquals(2, service.sendEvents(bundle));
        assertEquals(0, service.sendEvents(null));
        // asInterface on a null binder gives null instead of an object.
        assertNull(IReceiverService.Stub.asInterface(null));
    }
}
