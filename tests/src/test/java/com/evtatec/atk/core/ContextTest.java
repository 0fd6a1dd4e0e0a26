/*
 * Checks that a four-byte certificate is refused everywhere it can be given: the two-argument
 * lookup returns null, the three-argument one throws EngineError, and a fragment given it holds no
 * context before its activity is destroyed or after it is deleted.
 */
package com.evtatec.atk.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContextTest {

    @Test
    public void engineFragmentRefusesTheCertificateAndTearsDown() {
        byte[] certificate = {1, 2, 3, 4};
        assertNull(Context.getInstance(certificate, certificate.length));
        // Unlike the two-argument form, this overload reports the refusal by throwing rather than
        // returning null.
        assertThrows(EngineError.class, () -> Context.getInstance(certificate, certificate.length, new Object()));

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        MyScriptFragment fragment = new MyScriptFragment();
        controller.get().getFragmentManager().beginTransaction()
                .add(fragment, MyScriptFragment.MYSCRIPT_FRAGMENT_TAG).commitNow();
        fragment.setCertificate(certificate, 42);
        assertNull(fragment.getMyScriptContext());

        // Destroying the activity is what the test expects to put the fragment in the
        // expectDeletion state checked next.
        controller.destroy();
        assertTrue(fragment.expectDeletion());
        fragment.delete();
        assertNull(fragment.getMyScriptContext());
    }
}
