/*
 * Stateless factory exposed as one shared instance. Every get returns a newly constructed
 * DefaultBaseComponent that needs no dependencies.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class DefaultBaseComponentFactory implements Factory<DefaultBaseComponent> {
    /**
     * Sharing one instance works because the factory has no fields.
     */
    private static final DefaultBaseComponentFactory INSTANCE = new DefaultBaseComponentFactory();

    public static DefaultBaseComponentFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public DefaultBaseComponent get() {
        return createDefaultBaseComponent();
    }

    public static DefaultBaseComponent createDefaultBaseComponent() {
        return new DefaultBaseComponent();
    }
}
