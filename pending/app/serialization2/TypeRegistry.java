package app.serialization2;

import app.download.DownloadUrlDao;
import app.registry.RegistryBuilder;

/**
 * Builds the registry in which this type and {@link RolloutRecord} share one factory.
 */
public abstract class TypeRegistry {

    public static final DownloadUrlDao registry;

    static {
        RegistryBuilder builder = new RegistryBuilder();

        // Both classes are registered with this one AdCounters instance, so they share a single
        // factory rather than each getting its own.
        AdCounters factory = AdCounters.INSTANCE;
        builder.register(TypeRegistry.class, factory);
        builder.register(RolloutRecord.class, factory);
        registry = new DownloadUrlDao(builder, 1);
    }
}
