package com.galdalia.waitor;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.galdalia.waitor.activtys.LoginActivity;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.AccountEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's start: splash, permissions, and where it goes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Host host = new Host();

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void startWithoutAccountReachesLogin() {
        Activity top = host.launch();
        assertTrue(top instanceof LoginActivity);
    }

    @Test
    public void cachedAccountSurvivesRestartAndOpensMain() throws Exception {
        String token = host.sessionFor("13800000001");
        CarWaitorCache.getInstance().setAccount(new Account(new AccountEntity("13800000001", "", token, true)));
        // the session token is not kept in clear on the phone
        String saved = Host.app().getSharedPreferences("account_", Context.MODE_PRIVATE).getString("pwd", "");
        // The token comes back from launch below, so it must be stored under "pwd" in a form that
        // does not contain it as plain text.
        assertFalse(saved, saved.contains(token));
        // a restart: the account is gone from memory and must come back from what was saved
        Field account = CarWaitorCache.class.getDeclaredField("account");
        account.setAccessible(true);
        // Clearing the field directly leaves the saved preferences untouched, so the launch has
        // only those to rebuild the account from.
        account.set(CarWaitorCache.getInstance(), null);

        Activity top = host.launch();

        assertTrue(top instanceof NewMainActivity);
        assertEquals("13800000001", CarWaitorCache.getInstance().getAccount().getUsername());
        // the token read back is the one the server issued: the staff info came with it
        assertEquals(token, CarWaitorCache.getInstance().getAccount().getEntity().getPwd());
        assertEquals(View.GONE, top.findViewById(R.id.tv_get_staffinfo).getVisibility());
    }

    @Test
    public void crashAfterStartEndsTheProcess() throws Exception {
        host.launch();
        // the app's threads go on, and one of them dies of an exception nobody catches
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crashing.start();
        crashing.join();

        // Checked after join, which returns only once the thread's uncaught-exception handling has
        // run.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void permissionDeniedForGoodShowsSettingsDialog() {
        // False stands for permissions denied for good, not refused once.
        host.grantPermissions = false;
        host.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("以下权限已被禁止，请在设置中开启："));
        // The message must hold more than the fixed prefix and the blank line after it, so at
        // least one denied permission is listed.
        assertTrue(message, message.length() > "以下权限已被禁止，请在设置中开启：\n\n".length());
    }
}
