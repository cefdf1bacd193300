/*
 * Supplies the app's Android context to loading, database, connectivity and dependency-wiring code
 * through one object whose `kind` value selects its loader. `create()` builds an AppComponents
 * graph. It does this in stages, storing each provider on the result and reading it back for the
 * next stage. The stream callbacks pair up: `openRawResource` returns an InputStream,
 * `getDataClass` reports InputStream, and `closeStream` casts back to it. Every method that reads
 * `context` throws if it has not been set, whether through the two-argument constructor or by
 * assignment.
 */
package app.di

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import app.database.DatabaseConfiguration2
import app.database.OpenHelper
import app.database.OpenHelperFactory
import assembly.ComponentSpec
import caching.ScopedProviders
import caching.ValueHolder
import defaults.Defaults
import factories.ContextBoundFactory
import loader.ContextLoader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.RawResourceLoader
import loader.RawResourceOpener
import loader.StreamLoader
import model.ModeFactory
import modules.IndexedFactory
import services.CombinedServiceFactory
import services.ContextServiceFactory
import sqlitedb.PlatformOpenHelper
import supply.InstanceSource
import wiring.TripleFactory
import java.io.IOException
import java.io.InputStream

class ContextFactory : LoaderFactory, RawResourceOpener, InstanceSource, OpenHelperFactory {
    /**
     * Fixed at construction, and 0 for the no-argument constructor. Only `createLoader` reads it.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable, and may be assigned after construction. It must be non-null before `create()`,
     * `create(configuration)` or `get()` is called.
     */
    @JvmField
    var context: Context? = null

    constructor() {
        kind = 0
    }

    constructor(context: Context?, kind: Int) {
        this.kind = kind
        this.context = context
    }

    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    /** Builds the component graph around the set context. */
    fun create(): AppComponents {
        // Checks the context up front, so that no component is built without it.
        val applicationContext = context
        if (applicationContext == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val result = AppComponents()
        result.sharedProvider = ScopedProviders.cache(ShowBannerAdTask.instance)
        val applicationModule = ValueHolder(applicationContext)
        // The holder is stored on `result` before anything else reads it, because later steps read
        // `result.contextHolder` back instead of the local.
        result.contextHolder = applicationModule
        val firstContextFactory = ContextBoundFactory(applicationModule, 0)
        result.combinedProvider = ScopedProviders.cache(TripleFactory(applicationModule, firstContextFactory, 6))
        val contextHolder = result.contextHolder
        // This is the second ContextBoundFactory, with selector 1. The one built with 0 exists
        // only inside the TripleFactory.
        result.contextFactory = ContextBoundFactory(contextHolder, 1)
        val indexedProvider = ScopedProviders.cache(IndexedFactory(contextHolder, 4))
        val contextFactory = result.contextFactory
        // The store provider is reused five times below: twice in the composite, as three
        // ComponentSpec fields, and twice in CombinedServiceFactory.
        val storeProvider = ScopedProviders.cache(CompositeFactory(contextFactory, indexedProvider))
        result.storeProvider = storeProvider
        val modeFactory = ModeFactory(3)
        val sharedContext = result.contextHolder
        val serviceFactory = ContextServiceFactory(sharedContext, storeProvider, modeFactory)
        val sharedProvider = result.sharedProvider
        val combinedProvider = result.combinedProvider
        // These arguments must follow the order of the five-argument CompositeFactory constructor.
        // Swapping the two providers, which share a type, would still compile.
        val composite = CompositeFactory(sharedProvider, combinedProvider, serviceFactory, storeProvider, storeProvider)
        val primarySource = Defaults.primary
        val secondarySource = Defaults.secondary
        val spec = ComponentSpec()
        spec.contextHolder = sharedContext
        spec.combinedProvider = combinedProvider
        spec.storeProvider = storeProvider
        spec.serviceFactory = serviceFactory
        spec.sharedProvider = sharedProvider
        spec.storeAccess = storeProvider
        spec.primarySource = primarySource
        spec.secondarySource = secondarySource
        spec.storeGuard = storeProvider
        val combinedService = CombinedServiceFactory(sharedProvider, storeProvider, serviceFactory, storeProvider)
        // The runtime provider is the last field set. It depends on every provider built above, so
        // it must stay at the end.
        result.runtimeProvider = ScopedProviders.cache(CompositeFactory(composite, spec, combinedService))
        return result
    }

    /**
     * Ignores the theme and returns the raw resource stream, which `closeStream` later closes.
     */
    override fun openRawResource(resources: Resources, resId: Int, theme: Resources.Theme?): Any {
        return resources.openRawResource(resId)
    }

    /**
     * Always uses this factory's context rather than the configuration's own. A null context
     * throws NullPointerException.
     */
    override fun create(configuration: DatabaseConfiguration2): OpenHelper {
        val applicationContext = context!!
        val name = configuration.name
        val callback = configuration.callback
        // Rejects a null name, or an empty one such as "", with IllegalArgumentException before
        // any helper is built. A name like "app.db" passes.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        // Rebuilds the configuration with the flag set to true, so that its `noBackupDirectory`
        // value is taken from this new copy.
        val noBackupConfiguration = DatabaseConfiguration2(applicationContext, name, callback, true)
        val configContext = noBackupConfiguration.context
        val noBackupDirectory = noBackupConfiguration.noBackupDirectory
        val configName = noBackupConfiguration.name
        val configCallback = noBackupConfiguration.callback
        return PlatformOpenHelper(configContext, configName, configCallback, noBackupDirectory)
    }

    /**
     * Throws ClassCastException if given anything other than the InputStream that
     * `openRawResource` produced.
     */
    @Throws(IOException::class)
    override fun closeStream(str: Any) {
        (str as InputStream).close()
    }

    /**
     * Returns the ConnectivityManager system service of the stored context.
     */
    override fun get(): Any? {
        return context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    /**
     * Kind 1 gets a RawResourceLoader that uses this object as its opener. Every other kind,
     * including 0 from the no-argument constructor, gets a ContextLoader with selector 1.
     */
    override fun createLoader(registry: LoaderRegistry): StreamLoader {
        return when (kind) {
            1 -> RawResourceLoader(context, this)
            else -> ContextLoader(context, 1)
        }
    }
}
