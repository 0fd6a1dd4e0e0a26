package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.ui.IPrompterActionListener;
import com.evtatec.atk.ui.ISmartGuideComponentListener;
import com.evtatec.atk.ui.SmartGuideComponent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in for com.evtatec.atk.ui.ATKSharedUIJNI, the native smart guide component: it
 * keeps its page and the Java listeners handed to it (the smart guide view and the prompter action
 * listener of the component it serves). Natives no job reaches keep Robolectric's default answer.
 */
@Implements(className = "com.evtatec.atk.ui.ATKSharedUIJNI", isInAndroidSdk = false)
public class ShadowATKSharedUIJNI {

    /** A smart guide component: its page and listeners. */
    public static final class SmartGuide {
        public final CorePage page;
        public ISmartGuideComponentListener view;
        public IPrompterActionListener actions;

        SmartGuide(CorePage page) {
            this.page = page;
        }
    }

    @Implementation
    protected static long new_SmartGuideComponent__SWIG_1(long jarg1, Page jarg1_, long jarg2, ViewTransform jarg2_) {
        return Handles.put(new SmartGuide(Handles.<CorePage>get(jarg1)));
    }

    @Implementation
    protected static void delete_SmartGuideComponent(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void SmartGuideComponent_setSmartGuideListener(long jarg1, SmartGuideComponent jarg1_, ISmartGuideComponentListener jarg2) {
        Handles.<SmartGuide>get(jarg1).view = jarg2;
    }

    @Implementation
    protected static void SmartGuideComponent_setPrompterActionListener(long jarg1, SmartGuideComponent jarg1_, IPrompterActionListener jarg2) {
        Handles.<SmartGuide>get(jarg1).actions = jarg2;
    }
}
