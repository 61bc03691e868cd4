/*
 * Shows the full video twice, closing it each time, and checks what a caller's listener hears on
 * the second show.
 */
package com.galrarex.main;

import static com.galrarex.main.GameEntry.*;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The full video: shown when ready, loaded again after a close, a caller's listener. */
@RunWith(RobolectricTestRunner.class)
public class FullVideoTest {

    @Test
    public void theLoadedVideoShowsAndIsLoadedAgainAfterTheClose() throws Exception {
        start(config("AD_9", "100"));
        BusinessAd ad = BusinessAd.getInstance();
        ad.showFullVideoAd();
        idle();
        close("FULLVIDEO 1000004935");
        Heard heard = new Heard();
        ad.showFullVideoAd2(heard);
        idle();
        close("FULLVIDEO 1000004935");
        assertEquals(List.of("show", "dismissed", "ready"), heard.events);
    }
}
