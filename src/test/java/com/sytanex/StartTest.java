package com.sytanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sytanex.activities.SplashActivity;
import com.sytanex.loginsignup.Login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestHost.startBackend();
        TestHost.grantLocation();
    }

    @Test
    public void withoutStoredUserTheSplashOpensLogin() {
        Activity splash = TestHost.launch();
        assertTrue(splash instanceof SplashActivity);
        TestHost.idleFor(3000);
        assertEquals(Login.class, TestHost.next(splash).getClass());
    }
}
