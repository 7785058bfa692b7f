/*
 * Runs Robolectric with the StandIns servers created in the runner's constructor, on the ordinary
 * class loader, and keeps the standin package out of each sandbox.
 */
package com.bw.allbet.phone;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.StandIns;

/**
 * Robolectric with the stand-ins running: they start once per JVM, outside the sandbox, so every
 * test class talks to the same servers.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StandIns.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Without doNotAcquirePackage, each sandbox would load its own copy of the standin
        // classes, and StandIns.get() inside a test would not return the instance created here.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .build();
    }
}
