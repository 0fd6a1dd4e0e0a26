/*
 * Checks that Logger writes to the Android log under the tag ATKCore only when a message's level
 * is within the level set: an Info message passes under Info, a Debug one does not, and level None
 * silences even an Error. Robolectric's ShadowLog captures what reaches the log.
 */
package com.evtatec.atk.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void printReachesTheEngineLogAtOrUnderTheLevelSet() {
        Logger logger = Logger.getLogger();
        logger.setLevel(Logger.Level.Info);
        logger.print(Logger.Level.Info, Logger.Category.DOCUMENT, "page added");
        logger.print(Logger.Level.Debug, Logger.Category.DOCUMENT, "details");
        logger.setLevel(Logger.Level.None);
        logger.print(Logger.Level.Error, Logger.Category.COMMON, "silenced");

        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ATKCore")) {
            messages.add(item.msg);
        }
        assertEquals(List.of("page added"), messages);
    }
}
