package com.lanrira.likeevideostatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void splash() {
        TestSupport.grantStorage();
        SplashScreen s = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        System.out.println("NEXT: " + shadowOf(s).getNextStartedActivity());
    }
}
