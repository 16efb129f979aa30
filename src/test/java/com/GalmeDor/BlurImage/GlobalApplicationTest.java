/*
 * Checks under Robolectric that the application built from the manifest is GlobalApplication and
 * that NetworkConfig already holds the BuildConfig server endpoint, so start-up has initialised
 * the network library.
 */
package com.GalmeDor.BlurImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.bazooka.networklibs.NetworkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

    @Test
    public void startsFromManifestWithLibrariesInitialised() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApplication);
        assertEquals(BuildConfig.SERVER_ENDPOINT, NetworkConfig.getEndpoint());
    }
}
