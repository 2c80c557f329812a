package net.fabricmc.loader.impl;

import net.fabricmc.api.EnvType;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Starts the tests as the loader starts a client: the test classes load through its class loader. */
public final class KnotTestSession implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Knot.boot(EnvType.CLIENT));
        } catch (Exception e) {
            // If the loader fails, no test runs outside it.
            throw new IllegalStateException("The loader could not start", e);
        }
    }
}
